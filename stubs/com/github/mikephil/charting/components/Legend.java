// Stand-in for MPAndroidChart 2.1.x's Legend: form and size of the data set labels.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    /**
     * CIRCLE is drawn as a square here, unlike in the library.
     */
    public enum LegendForm { SQUARE, CIRCLE, LINE }

    private LegendForm form = LegendForm.SQUARE;
    private float formSize = 8f;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }
}
