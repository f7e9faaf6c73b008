/*
 * Custom compound view that inflates central_element_compound directly into itself, so the
 * layout's views become children of this ConstraintLayout when it is declared in XML with
 * attributes.
 */
package com.seltalor.earspy.start.centralElement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.seltalor.earspy.R;

public class CentralElement extends ConstraintLayout {

    public CentralElement(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.central_element_compound, this);
    }
}
