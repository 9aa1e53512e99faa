package com.norreren.calendar.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.norreren.calendar.R;
import com.norreren.calendar.theme.DefaultDayTheme;

/**
 * Month grid that marks the selected day with a filled circle, draws no grid lines and leaves rest
 * days blank. It puts a small icon in cells whose date has description text and writes that
 * description under the day number. Every override draws into the cell at (column, row), whose
 * rectangle is columnSize wide and rowSize high. All overrides share the inherited paint, so the
 * text and background methods set colour, style and size before drawing.
 */
public class CircleMonthView extends MonthView {


    public CircleMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawLines(Canvas canvas, int rowsCount) {
    }

    @Override
    protected void drawBG(Canvas canvas, int column, int row, int day) {

        if (day == selDay) {
            // Insets the cell by one pixel on each side. For example, columnSize 100 and column 2
            // give 201..299, centre 250, which is the true cell centre.
            final float startRecX = columnSize * column + 1;
            final float startRecY = rowSize * row + 1;
            final float endRecX = startRecX + columnSize - 2;
            final float endRecY = startRecY + rowSize - 2;

            final float centerX = (startRecX + endRecX) / 2;
            final float centerY = (startRecY + endRecY) / 2;
            // Half the smaller cell side, so the circle fits the cell. For example, columnSize 100
            // and rowSize 80 give radius 40.
            float radius = columnSize < rowSize ? columnSize / 2.f : rowSize / 2.f;
            paint.setColor(getResources().getColor(R.color.red_fc));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    @Override
    protected void drawValidBG(Canvas canvas, int column, int row, int day, boolean isValid) {
        // Same circle geometry as drawBG, but drawn only when the selected day also falls in a
        // valid cell.
        if (day == selDay && isValid) {
            final float startRecX = columnSize * column + 1;
            final float startRecY = rowSize * row + 1;
            final float endRecX = startRecX + columnSize - 2;
            final float endRecY = startRecY + rowSize - 2;

            final float centerX = (startRecX + endRecX) / 2;
            final float centerY = (startRecY + endRecY) / 2;
            float radius = columnSize < rowSize ? columnSize / 2.f : rowSize / 2.f;
            paint.setColor(theme.colorSelectBG());
            paint.setColor(getResources().getColor(R.color.red_fc));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }

    @Override
    protected void drawDecor(Canvas canvas, int column, int row, int year, int month, int day, boolean isValid) {
        // The icon needs a non-empty info list, a non-empty description for this date and a valid
        // cell.
        if (calendarInfos != null && calendarInfos.size() > 0 && !TextUtils.isEmpty(getCalendarInfoDes(year, month, day))) {
            if (isValid){
                final float startRecX = columnSize * column;
                final float startRecY = rowSize * row;
                // The icon's top-left corner sits at 40% across and 80% down the cell. For
                // example, column 1 with columnSize 100 gives ax 140.
                float ax = (float) (startRecX + columnSize * (0.4));
                float ay = (float) (startRecY + rowSize * (0.8));
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_scheduls_ok);
                canvas.drawBitmap(bitmap, ax, ay, paint);
            }

        }
    }

    @Override
    protected void drawRest(Canvas canvas, int column, int row, int year, int month, int day) {
    }

    @Override
    protected void drawText(Canvas canvas, int column, int row, int year, int month, int day) {
        // 绘制日数
        paint.setTextSize(theme.sizeDay());
        // Centres the number horizontally. For example, column 0, columnSize 100 and text width 20
        // give startX 40.
        final float startX = columnSize * column + (columnSize - paint.measureText("" + day)) / 2;
        // Baseline that centres the glyphs vertically, since ascent is negative. For example,
        // rowSize 80 and ascent -30 with descent 8 give 40 + 11 = 51.
        final float startY = rowSize * row + rowSize / 2f - (paint.ascent() + paint.descent()) / 2;
        paint.setStyle(Paint.Style.STROKE);
        String des = getCalendarInfoDes(year, month, day);

        if (day == selDay) {
            if (!TextUtils.isEmpty(des)) {
                // With a description, the day number moves 10 px above the centred baseline and
                // the description sits 15 px below it, stacking two lines.
                int dateY = (int) (startY - 10);
                paint.setColor(theme.colorSelectDay());
                canvas.drawText("" + day, startX, dateY, paint);
                // The smaller size stays on the shared paint; the next call resets it at the top
                // with sizeDay.
                paint.setTextSize(theme.sizeDesc());
                int desX = (int) (columnSize * column + (columnSize - paint.measureText(des)) / 2);
                int desY = (int) (15 + startY);
                canvas.drawText(des, desX, desY, paint);
            } else {
                paint.setColor(theme.colorSelectDay());
                canvas.drawText("" + day, startX, startY, paint);
            }

        } else if (day == currDay && currDay != selDay && currMonth == selMonth) {
            paint.setColor(theme.colorWeekday());
            canvas.drawText("" + day, startX, startY, paint);
        } else {

            if (!TextUtils.isEmpty(des)) {
                int dateY = (int) (startY - 10);
                paint.setColor(theme.colorWeekday());
                canvas.drawText("" + day, startX, dateY, paint);
                paint.setTextSize(theme.sizeDesc());
                paint.setColor(theme.colorDesc());
                // Math.abs keeps the offset non-negative. For example, columnSize 100 and a
                // 120-wide text give offset 10, not -10.
                int desX = (int) (columnSize * column + Math.abs((columnSize - paint.measureText(des)) / 2));
                int desY = (int) (15 + startY);
                canvas.drawText(des, desX, desY, paint);
            } else {
                paint.setColor(theme.colorWeekday());
                canvas.drawText("" + day, startX, startY, paint);
            }
        }
    }

    @Override
    protected void drawValidText(Canvas canvas, int column, int row, int year, int month, int day, boolean isValid) {

        paint.setTextSize(theme.sizeDay());
        final float startX = columnSize * column + (columnSize - paint.measureText("" + day)) / 2;
        final float startY = rowSize * row + rowSize / 2f - (paint.ascent() + paint.descent()) / 2;
        paint.setStyle(Paint.Style.STROKE);
        // Valid-aware colouring: the selected valid day uses the select colour, other valid days
        // the weekday colour, and invalid cells gray.
        if (day == selDay && isValid) {
            paint.setColor(theme.colorSelectDay());
            canvas.drawText("" + day, startX, startY, paint);
        } else if (isValid) {
            paint.setColor(theme.colorWeekday());
            canvas.drawText("" + day, startX, startY, paint);
        } else {
            paint.setColor(getResources().getColor(R.color.gray_cc));
            canvas.drawText("" + day, startX, startY, paint);
        }
    }



    @Override
    protected void createTheme() {
        // Supplies the sizes and colours that every theme.* call above reads.
        theme = new DefaultDayTheme();
    }
}
