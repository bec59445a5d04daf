/*
 * Renders one tile of a 2048-style board as a centered, bold text view whose label, text size and
 * colors come from the tile's power-of-two value. Both constructors run init, which derives five
 * text sizes from the screen width so that longer numbers get smaller type. setNum applies the
 * styling for the value, then lets the current skin override the font and colors, and only at the
 * end records the value. setSkinType only stores the skin, so a caller has to call setNum again
 * for the new skin to show.
 */
package com.brirotro.game.tzfe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.brirotro.game.tzfe.skin.FontManger;
import com.brirotro.game.tzfe.skin.FontType;
import com.brirotro.game.tzfe.skin.SkinType;
import com.brirotro.game.tzfe.utils.DimenUtils;
import com.brirotro.game.tzfe.utils.ScreenUtils;

public class Card extends TextView {

    /**
     * Last value passed to setNum; 0 shows as a cell with no text.
     */
    private int num;
    /**
     * These defaults are replaced in init by pixel sizes computed from the screen width. Size 1 is
     * used for 2 to 8, size 2 for 16 to 64, size 3 for three-digit values, size 4 for four-digit
     * values and size 5 for five-digit values.
     */
    private int text_size_1 = 64;
    private int text_size_2 = 56;
    private int text_size_3 = 48;
    private int text_size_4 = 32;
    private int text_size_5 = 24;
    /**
     * Read only in setNum: NORMAL keeps the per-value colors, while GEEK_BLACK and GEEK_WHITE
     * replace them.
     */
    private SkinType skinType = SkinType.NORMAL;

    public Card(Context context) {
        super(context);
        init(context);
    }
    public Card(Context context, AttributeSet attrs) {
        super(context,attrs);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setTextAlignment(TEXT_ALIGNMENT_CENTER);
        // Takes a quarter of the screen width after removing a 20 dp margin, roughly one cell of a
        // four-column board. For example, with a 1080 px screen where 20 dp converts to 60 px,
        // (1080 - 60) >> 2 = 255.
        int textSize = (ScreenUtils.getScreenWidth(context) - DimenUtils.dip2px(context, 20.0F)) >> 2;
        // Leaves 40 dp of padding inside the cell. Continuing the example with 40 dp as 120 px,
        // size 1 = 255 - 120 = 135.
        text_size_1 = textSize - DimenUtils.dip2px(context, 40.0F);
        text_size_2 = text_size_1;
        // Multiplication binds before the shift, so each further size is three quarters of the
        // previous one, rounded down: 135 gives 101, then 75, then 56.
        text_size_3 = text_size_2 * 3 >> 2;
        text_size_4 = text_size_3 * 3 >> 2;
        text_size_5 = text_size_4 * 3 >> 2;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        // Reset to the default bold face on every call, because a GEEK skin may have set another
        // font on an earlier call.
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Values outside the listed powers of two match no case, so the view keeps its previous
        // look while num is still updated below.
        switch (num) {
            // An empty cell gets no text and keeps whatever text size and color the view already
            // had.
            case 0:
                setText("");
                setBackgroundColor(getContext().getResources().getColor(R.color.color_0));
                break;
            case 2:
                setText("2");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_1);
                setTextColor(Color.BLACK);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_2));
                break;
            case 4:
                setText("4");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_1);
                setTextColor(Color.BLACK);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_4));
                break;
            case 8:
                setText("8");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_1);
                setTextColor(Color.WHITE);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_8));
                break;
            case 16:
                setText("16");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_2);
                setTextColor(Color.WHITE);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_16));
                break;
            case 32:
                setText("32");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_2);
                setTextColor(Color.WHITE);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_32));
                break;
            case 64:
                setText("64");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_2);
                setTextColor(Color.WHITE);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_64));
                break;
            case 128:
                setText("128");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_3);
                setTextColor(Color.WHITE);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_128));
                break;
            case 256:
                setText("256");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_3);
                setTextColor(Color.WHITE);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_256));
                break;
            case 512:
                setText("512");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_3);
                setTextColor(Color.WHITE);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_512));
                break;
            case 1024:
                setText("1024");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_4);
                setTextColor(Color.WHITE);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_1024));
                break;
            case 2048:
                setText("2048");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_4);
                setTextColor(Color.WHITE);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_2048));
                break;
            case 4096:
                setText("4096");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_4);
                setTextColor(Color.WHITE);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_4096));
                break;
            case 8192:
                setText("8192");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_4);
                setTextColor(Color.WHITE);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_8192));
                break;
            case 16384:
                setText("16384");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_5);
                setTextColor(Color.WHITE);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_16384));
                break;
            case 32768:
                setText("32768");
                setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size_5);
                setTextColor(Color.WHITE);
                setBackgroundColor(getContext().getResources().getColor(R.color.color_32768));
                break;


        }

        // Skin overrides run after the switch so they take precedence over the per-value colors.
        // Both GEEK skins also paint empty cells with a solid black or white background.
        if (skinType == SkinType.GEEK_BLACK) {
            setTypeface(FontManger.INSTANCE.getFont(FontType.GEEK));
            setTextColor(Color.WHITE);
            // Negative spacing, measured in ems, packs the glyphs of the GEEK font closer
            // together.
            setLetterSpacing(-0.2f);
            setBackgroundColor(Color.BLACK);
        } else if (skinType == SkinType.GEEK_WHITE) {
            setTypeface(FontManger.INSTANCE.getFont(FontType.GEEK));
            setTextColor(Color.BLACK);
            setLetterSpacing(-0.2f);
            setBackgroundColor(Color.WHITE);
        } else {
            // Resetting to zero undoes the spacing left over from an earlier GEEK skin.
            setLetterSpacing(0f);
        }

        // Stored after all styling, so getNum reflects the latest call even when no case matched.
        this.num = num;
    }

    public void setSkinType(SkinType skinType) {
        this.skinType = skinType;
        // Invalidating only redraws the current text and colors; the new skin takes effect at the
        // next setNum call.
        this.invalidate();
    }

    /**
     * Equality depends on the number alone, so two tiles with the same value compare equal
     * whatever their skin or styling.
     */
    @Override
    public boolean equals(Object obj) {
        Card card = (Card) obj;
        return (this.getNum() == card.getNum());
    }
}
