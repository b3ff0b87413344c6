/*
 * Placeholder until the maintenance list issue builds the real MaintMainActivity (still excluded
 * in the pom): only the key MaintFedbackActivity returns its bean under. Delete this folder and
 * its pom entry when the real one is built.
 */
package com.braberel.manager.ui.maintain;

public class MaintMainActivity {
    public static final String ARG_BEAN = "maintBean";
}
