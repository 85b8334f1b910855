/*
 * Tests SymbolView, which shows a string value across a row of segment cells according to its
 * format attribute, and SignalView, which draws signal bars. Views are built from attribute sets
 * the way a layout would supply them. The tests read back the formatted value with getValue, the
 * lit mask and colours of each segment, and the rectangles that onDraw draws.
 */
package ru.quareren.locard.presentation.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import display.DotSegment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

import ru.quareren.locard.R;
import ru.quareren.locard.presentation.views.number_view.SymbolView;
import ru.quareren.locard.presentation.views.signal_view.SignalView;

@RunWith(RobolectricTestRunner.class)
public class SymbolViewTest {
    /**
     * attributes holds name and value pairs, and each name is resolved to its attr id in the app
     * package, so an odd count fails on attributes[i + 1].
     */
    static SymbolView view(String... attributes) {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < attributes.length; i += 2) {
            builder.addAttribute(RuntimeEnvironment.getApplication().getResources()
                    .getIdentifier(attributes[i], "attr", "ru.quareren.locard"), attributes[i + 1]);
        }
        return new SymbolView(RuntimeEnvironment.getApplication(), builder.build());
    }

    static String shown(SymbolView view, String value) {
        view.setValue(value);
        return view.getValue();
    }

    @Test
    public void numberFormatRoundsToItsCellsOrShowsAnError() {
        SymbolView speed = view("digitCount", "5", "highlightIndex", "4");
        // 12.34 fits five cells only with one decimal, so it shows " 12.3" with the dot in cell 3.
        assertEquals(" 12.3", shown(speed, "12.34"));
        assertTrue(speed.segments.get(3) instanceof DotSegment);
        // "-" fills every cell with dashes and an empty value stays empty, while a value too large
        // for the cells, or not a number, shows Err.
        assertEquals("-----", shown(speed, "-"));
        assertEquals("", shown(speed, ""));
        assertEquals("  Err", shown(speed, "1234.5"));
        assertEquals("  Err", shown(speed, "fast"));
        SymbolView count = view("digitCount", "2");
        assertEquals(" 7", shown(count, "7"));
        // Two cells cannot hold Err, so an overflowing value shows a single E.
        assertEquals(" E", shown(count, "123"));
    }

    @Test
    public void dateTimeFormatTakesOnlyValuesThatFitItsPattern() {
        SymbolView dateTime = view("format", "dateTime");
        // dateTime sets 19 cells, the length of a value such as 2026-12-12 10:00:00.
        assertEquals(19, dateTime.digitCount);
        assertEquals("2026-12-12 10:00:00", shown(dateTime, "2026-12-12 10:00:00"));
        // A value that breaks the pattern, through a stray letter or a missing date, shows Err
        // left-aligned and padded to all 19 cells.
        assertEquals("Err                ", shown(dateTime, "2026-12-12 10:0x:00"));
        assertEquals("Err                ", shown(dateTime, "10:00:00"));
    }

    @Test
    public void timeFormatCutsADateTimeToItsTime() {
        SymbolView time = view("format", "time");
        // A full date and time is cut to its time part, a bare time passes unchanged, and any
        // other separator gives Err.
        assertEquals("10:02:05", shown(time, "2026-12-12 10:02:05"));
        assertEquals("23:59:59", shown(time, "23:59:59"));
        assertEquals("Err     ", shown(time, "23-59-59"));
    }

    @Test
    public void textFormatAlignsRight() {
        SymbolView text = view("format", "text", "digitCount", "4");
        // Text is not parsed, only padded on the left to the cell count.
        assertEquals("  E8", shown(text, "E8"));
    }

    @Test
    public void cellsLightThePartsOfTheirSymbol() {
        SymbolView count = view("digitCount", "2", "activeColor", "#FFFF0000", "inactiveColor", "#FF00FF00");
        count.setValue("18");
        int one = count.segments.get(0).lit;
        int eight = count.segments.get(1).lit;
        // 0x7F lights all seven bits for the 8, and the 1 lights a different mask; a dash lights
        // only 0x40 and an empty value lights none.
        assertEquals(0x7F, eight);
        assertNotEquals(eight, one);
        // The colour attributes reach each segment, so #FFFF0000 becomes red and #FF00FF00 becomes
        // green.
        assertEquals(Color.RED, count.segments.get(0).activeColor);
        assertEquals(Color.GREEN, count.segments.get(0).inactiveColor);
        count.setValue("-");
        assertEquals(0x40, count.segments.get(0).lit);
        count.setValue("");
        assertEquals(0, count.segments.get(0).lit);
    }

    @Test
    public void signalViewTakesItsCountAndValueFromTheAttributes() {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.digitCount, "4").addAttribute(R.attr.value, "2");
        SignalView signal = new SignalView(RuntimeEnvironment.getApplication(), builder.build());
        // digitCount sets the number of bars and value sets the level shown.
        assertEquals(4, signal.count);
        assertEquals(2, signal.getValue());
    }

    @Test
    public void signalBarsShareTheSpaceInsideThePadding() {
        SignalView signal = new SignalView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        signal.setPadding(10, 5, 10, 5);
        signal.layout(0, 0, 140, 60);
        List<RectF> bars = new ArrayList<>();
        // The canvas only records the rectangles passed to drawRect, so the test sees the bar
        // geometry without any real drawing.
        signal.onDraw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                bars.add(new RectF(left, top, right, bottom));
            }
        });
        // The expected bars are inset left and right by the display density.
        float stroke = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // Padding leaves a 120 by 50 area. Bar 0 spans 10 to 34, a fifth of the width, and is 10
        // high, while bar 4 spans 106 to 130 at the full height.
        assertEquals(new RectF(10 + stroke, 45, 34 - stroke, 55), bars.get(0));
        assertEquals(new RectF(106 + stroke, 5, 130 - stroke, 55), bars.get(4));
    }
}
