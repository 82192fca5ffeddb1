/*
 * Drives a LabelsView made from the application context, holding three labels, through each select
 * type by tapping child views and reading the selection back. Both positions and label data are
 * checked. Positions come back in label order, whatever order the taps came in. Setting the labels
 * again and loading the select type from a layout attribute are also checked.
 */
package com.bratanix.mdc4public.ui.widget;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.widget.TextView;

import com.bratanix.mdc4public.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** How a tap selects under each select type, and what the selection reads back as. */
@RunWith(RobolectricTestRunner.class)
public class LabelsViewTest {

    private LabelsView view;

    @Before
    public void setUp() {
        view = new LabelsView(RuntimeEnvironment.getApplication());
        // Every test starts from these three labels at positions 0, 1 and 2.
        view.setLabels(Arrays.asList("water", "fire", "crack"));
    }

    private void tap(int position) {
        // The click goes through the label's own view, the same route a user's tap takes.
        view.getChildAt(position).performClick();
    }

    @Test
    public void singleReplacesAndASecondTapClears() {
        view.setSelectType(LabelsView.SelectType.SINGLE);
        tap(0);
        tap(2);
        // The tap on 2 replaces the earlier pick of 0 rather than adding to it.
        assertEquals(Collections.singletonList(2), view.getSelectLabels());
        assertEquals(Collections.singletonList("crack"), view.getSelectLabelDatas());
        tap(2);
        assertEquals(Collections.emptyList(), view.getSelectLabels());
    }

    @Test
    public void singleIrrevocablyAlwaysKeepsOne() {
        List<Object> heard = new ArrayList<>();
        view.setOnLabelClickListener((label, data, position) -> heard.add(data + "@" + position));
        view.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);
        // Switching to this type selects the first label at once, with no tap needed.
        assertEquals(Collections.singletonList(0), view.getSelectLabels());

        tap(1);
        tap(1);
        assertEquals(Collections.singletonList(1), view.getSelectLabels());
        // The listener is told of both taps, even though the second one changes nothing.
        assertEquals(Arrays.asList("fire@1", "fire@1"), heard);

        view.clearAllSelect();
        // Clearing all selections leaves the current one in place under this type.
        assertEquals(Collections.singletonList(1), view.getSelectLabels());
        view.setSelects(2, 0);
        // Given two positions, only one is kept under this type, and here it is 2.
        assertEquals(Collections.singletonList(2), view.getSelectLabels());

        view.setLabels(Arrays.asList("a", "b"));
        // New labels reset the selection to the new first label.
        assertEquals(Collections.singletonList("a"), view.getSelectLabelDatas());
    }

    @Test
    public void multiAddsAndToggles() {
        view.setSelectType(LabelsView.SelectType.MULTI);
        tap(2);
        tap(0);
        // The taps came as 2 then 0, but the positions read back in ascending order.
        assertEquals(Arrays.asList(0, 2), view.getSelectLabels());
        assertEquals(Arrays.asList("water", "crack"), view.getSelectLabelDatas());
        tap(0);
        assertEquals(Collections.singletonList("crack"), view.getSelectLabelDatas());

        view.setSelects(Arrays.asList(0, 1, 7));
        // Position 7 is past the last label and is dropped, while 0 and 1 are kept.
        assertEquals(Arrays.asList("water", "fire"), view.getSelectLabelDatas());
        view.clearSelection();
        assertEquals(Collections.emptyList(), view.getSelectLabels());
    }

    @Test
    public void noneAndIndicatorLeaveTheSelectionAlone() {
        tap(1);
        // No select type is set in this test, so the default type ignores the tap.
        assertEquals(Collections.emptyList(), view.getSelectLabels());

        view.setSelectType(LabelsView.SelectType.MULTI);
        view.setSelects(0);
        view.setIndicator(true);
        tap(1);
        tap(0);
        // With the indicator on, neither tap changes the selection that setSelects made.
        assertEquals(Collections.singletonList(0), view.getSelectLabels());
    }

    @Test
    public void layoutSetsTheSelectTypeAndNullLabelsEmptyTheView() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.selectType, "MULTI").build();
        LabelsView fromLayout = new LabelsView(RuntimeEnvironment.getApplication(), attrs);
        // The select type is read from the selectType attribute's value.
        assertEquals(LabelsView.SelectType.MULTI, fromLayout.selectType);

        fromLayout.setLabels(Arrays.asList("x", "y"));
        ((TextView) fromLayout.getChildAt(1)).performClick();
        assertEquals(Collections.singletonList("y"), fromLayout.getSelectLabelDatas());
        // Null labels remove every child view and clear the selection.
        fromLayout.setLabels(null);
        assertEquals(0, fromLayout.getChildCount());
        assertEquals(Collections.emptyList(), fromLayout.getSelectLabelDatas());
    }
}
