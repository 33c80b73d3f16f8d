/*
 * Inherits its whole look and behavior from SpecialTabRound and adds only a constructor.
 */
package com.facebook.common.views;

import android.content.Context;

// A bottom tab of the home screens: icon, title and message count.
public class SpecialTab extends SpecialTabRound {

    public SpecialTab(Context context) {
        super(context);
    }
}
