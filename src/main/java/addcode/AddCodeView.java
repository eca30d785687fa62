/*
 * Marker view type for the add-code screen, adding no members to LayoutProvider.
 */
package addcode;

import app.ui.base.LayoutProvider;

public interface AddCodeView extends LayoutProvider
{
}
