/*
 * Shows the icon catalogue as a grid filtered by a category spinner. When the hosting activity was
 * opened to pick an icon, a tapped cell becomes the activity result. The spinner's listener sets
 * categoryIndex and swaps in a new IconGridAdapter, and onItemClick later reads that same index
 * and the tapped position to find the icon. Depending on two static flags on MainActivity, the
 * pick either returns the bitmap itself as an extra, or writes it as a PNG under external storage
 * and returns its file Uri. In both pick modes the activity then finishes. A changelog button
 * opens an HTML info dialog.
 */
package com.galrotec.kent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrotec.kent.R;
import com.galrotec.kent.activity.MainActivity;
import com.galrotec.kent.adapter.AppDrawerIcons;
import com.galrotec.kent.adapter.AppIconCatalog;
import com.galrotec.kent.adapter.AppIcons;
import com.galrotec.kent.adapter.BwIcons;
import com.galrotec.kent.adapter.DockIcons;
import com.galrotec.kent.adapter.FolderBackgrounds;
import com.galrotec.kent.adapter.FolderIcons;
import com.galrotec.kent.adapter.MixedIcons;
import com.galrotec.kent.adapter.OtherIcons;
import com.galrotec.kent.adapter.PlatformIcons;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class IconsFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    GridView iconsGrid;
    /**
     * Replaced on each spinner selection. It stays null until the spinner reports its first
     * selection, which happens once the spinner is laid out.
     */
    IconGridAdapter iconAdapter;
    Spinner categorySpinner;
    /**
     * Holds the spinner position of the current category; the adapter and onItemClick both map 0
     * to 9 onto the same ten arrays.
     */
    int categoryIndex = 0;
    /**
     * Holds the last PNG written by a file-mode pick and is reassigned on each such pick.
     */
    File outputFile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_icons, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views can be found here because onCreateView returned the inflated layout, so
        // getView() is not null.
        getView().findViewById(R.id.changelog).setOnClickListener(this);
        // This is 34 dp converted to pixels for the current screen density and truncated by the
        // int cast; at density 2.0 it comes to 68 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
        int systemDefaultIconSize = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        iconsGrid = (GridView) getView().findViewById(R.id.icons_grid_all_icons);
        iconsGrid.setOnItemClickListener(this);
        iconsGrid.setNumColumns(GridView.AUTO_FIT);
        // Each column is the platform launcher icon size plus that padding, for example 96 + 68 =
        // 164 px. AUTO_FIT fits as many such columns as the width allows and spreads the leftover
        // space evenly between them.
        iconsGrid.setColumnWidth(systemDefaultIconSize + padding);
        iconsGrid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        categorySpinner = (Spinner) getView().findViewById(R.id.spinner_category);
        // Every selection, including the spinner's initial one, builds the grid's adapter.
        categorySpinner.setOnItemSelectedListener(new CategorySelectedListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Both pick modes share this result intent. With neither flag set, a tap does nothing and
        // the activity stays open.
        Intent pick = new Intent();
        // In inline mode the decoded bitmap itself travels in the result under the extra key
        // "icon".
        if (MainActivity.iconPickRequested) {
            Bitmap data = null;
            try {
                // getItem decodes synchronously; a failed decode or cast becomes null, which leads
                // to RESULT_CANCELED.
                data = (Bitmap) iconAdapter.getItem(position);
            } catch (Exception e) {
                data = null;
            }
            if (data != null) {
                pick.putExtra("icon", data);
                getActivity().setResult(Activity.RESULT_OK, pick);
            } else {
                getActivity().setResult(Activity.RESULT_CANCELED, pick);
            }
            getActivity().finish();
        } else if (MainActivity.pickRequested) {
            Bitmap data = null;
            try {
                data = (Bitmap) iconAdapter.getItem(position);
            } catch (Exception e) {
                data = null;
            }
            // The bitmap from getItem only serves as a check that the icon could be loaded; the
            // PNG is decoded again below.
            if (data != null) {
                Bitmap outIcon = null;
                // The icon is decoded straight from the resource with BitmapFactory defaults, so
                // the saved file does not go through the grid's RGB_565 options. Each case must
                // name the same arrays as the adapter does for that index.
                switch (categoryIndex) {
                    case 0:
                        outIcon = BitmapFactory.decodeResource(getResources(), AppIconCatalog.drawableIds[position]);
                        break;
                    case 1:
                        outIcon = BitmapFactory.decodeResource(getResources(), AppIcons.iconIds[position]);
                        break;
                    case 2:
                        outIcon = BitmapFactory.decodeResource(getResources(), AppDrawerIcons.iconIds[position]);
                        break;
                    case 3:
                        outIcon = BitmapFactory.decodeResource(getResources(), DockIcons.iconIds[position]);
                        break;
                    case 4:
                        outIcon = BitmapFactory.decodeResource(getResources(), FolderBackgrounds.iconIds[position]);
                        break;
                    case 5:
                        outIcon = BitmapFactory.decodeResource(getResources(), FolderIcons.iconIds[position]);
                        break;
                    case 6:
                        outIcon = BitmapFactory.decodeResource(getResources(), PlatformIcons.iconIds[position]);
                        break;
                    case 7:
                        outIcon = BitmapFactory.decodeResource(getResources(), OtherIcons.iconIds[position]);
                        break;
                    case 8:
                        outIcon = BitmapFactory.decodeResource(getResources(), BwIcons.iconIds[position]);
                        break;
                    case 9:
                        outIcon = BitmapFactory.decodeResource(getResources(), MixedIcons.iconIds[position]);
                        break;
                }
                boolean success = true;
                // The target directory is named after the package and sits at the root of external
                // storage, as in <external storage>/<package name>.
                File f = new File(Environment.getExternalStorageDirectory() + "/" + getActivity().getPackageName());
                File nomedia = new File(f, ".nomedia");
                // If the directory already exists, success stays true and its contents are left
                // alone; the .nomedia marker is only created together with a new directory.
                if (!f.exists()) {
                    success = f.mkdirs();
                    // Keep the exported icons out of the media scanner
                    if (!nomedia.exists()) {
                        try {
                            // A failure here is only logged and does not change success.
                            nomedia.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // When mkdirs fails no file is written, and the pick ends in RESULT_CANCELED.
                if (success) {
                    outputFile = null;
                    // The file name is the icon's name entry plus .png, so picking the same icon
                    // twice overwrites the earlier file.
                    switch (categoryIndex) {
                        case 0:
                            outputFile = new File(f, AppIconCatalog.iconNames[position] + ".png");
                            break;
                        case 1:
                            outputFile = new File(f, AppIcons.iconNames[position] + ".png");
                            break;
                        case 2:
                            outputFile = new File(f, AppDrawerIcons.iconNames[position] + ".png");
                            break;
                        case 3:
                            outputFile = new File(f, DockIcons.iconNames[position] + ".png");
                            break;
                        case 4:
                            outputFile = new File(f, FolderBackgrounds.iconNames[position] + ".png");
                            break;
                        case 5:
                            outputFile = new File(f, FolderIcons.iconNames[position] + ".png");
                            break;
                        case 6:
                            outputFile = new File(f, PlatformIcons.iconNames[position] + ".png");
                            break;
                        case 7:
                            outputFile = new File(f, OtherIcons.iconNames[position] + ".png");
                            break;
                        case 8:
                            outputFile = new File(f, BwIcons.iconNames[position] + ".png");
                            break;
                        case 9:
                            outputFile = new File(f, MixedIcons.iconNames[position] + ".png");
                            break;
                    }
                    // On an I/O failure the Uri is not set, and the caller gets RESULT_CANCELED.
                    try {
                        FileOutputStream out = new FileOutputStream(outputFile);
                        // Quality 100 has no effect on lossless PNG output. The stream is flushed
                        // and closed before the Uri is attached.
                        outIcon.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                        pick.setData(Uri.fromFile(outputFile));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // This extra is added to every file-mode result, whether or not a file was
                // written.
                pick.putExtra("return-data", false);
                // The result code depends only on whether a Uri is present, so this one line
                // covers both the mkdirs failure and the write failure.
                getActivity().setResult(pick.getData() != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, pick);
            } else {
                getActivity().setResult(Activity.RESULT_CANCELED, pick);
            }
            getActivity().finish();
        }
    }

    /**
     * Builds and shows a one-button dialog from the custom dialog layout. The message is HTML, so
     * <b> and <br/> become styling and line breaks, and <a> tags become tappable links.
     */
    public void showInfoDialog(String title, String message) {
        Dialog dialog = new Dialog(getActivity());
        // The platform title bar is removed, and the layout's own title view shows the title
        // instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialog_message);
        TextView dialogLeft = (TextView) dialog.findViewById(R.id.dialog_left);
        TextView dialogRight = (TextView) dialog.findViewById(R.id.dialog_right);
        dialogTitle.setText(title);
        // The loop below adds spans, so the parsed text is used as a Spannable rather than a
        // read-only Spanned.
        Spannable s = (Spannable) Html.fromHtml(message);
        // Hide the underline of each link
        for (URLSpan u : s.getSpans(0, s.length(), URLSpan.class)) {
            // The added span covers exactly the URLSpan's range and only clears the paint's
            // underline flag; link color and tap handling still come from the URLSpan.
            s.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, s.getSpanStart(u), s.getSpanEnd(u), 0);
        }
        dialogMessage.setText(s);
        // Without LinkMovementMethod, the link spans would be drawn but would not respond to taps.
        dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // Hiding the left button leaves only the right one, and that button closes the dialog.
        dialogLeft.setVisibility(View.GONE);
        dialogRight.setText("OKAY, GOT IT!");
        dialogRight.setOnClickListener(new IconsDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Only the changelog view is registered with this listener, so any other id falls through
        // unhandled.
        switch (view.getId()) {
            case R.id.changelog:
                // The title comes from a string resource. The HTML body is a literal kept apart
                // from InfoFragment's changelog text, so the two must be edited separately.
                showInfoDialog(getActivity().getResources().getString(R.string.info_changelog),
                        "<b>Version 1.1.2</b> - <i>November 21th, 2015</i><br/>" +
                                "- Added dynamic calendar feature<br/>" +
                                "- Added 20+ new icons<br/>" +
                                "- Added black and white alternative icons<br/>" +
                                "- Icon view feature<br/>" +
                                "- Bug fixes<br/><br/>" +
                                "<b>Version 1.1.1</b> - <i>September 4th, 2015</i><br/>" +
                                "- Added 10+ new potrait/landscape wallpapers<br/>" +
                                "- Added 60+ new icons<br/>" +
                                "- Added more app drawer alternative<br/>" +
                                "- Added Next, Nemus, and Nine Launchers<br/>" +
                                "- Added Black and white feature for premium and Gift version<br/>" +
                                "- Changed icon request background<br/>" +
                                "- Bugs fixed<br/><br/>" +
                                "<b>Version 1.0.1</b> - <i>August 8th, 2015</i><br/>" +
                                "- Added splash screen<br/>" +
                                "- Added fancy wallpaper<br/>" +
                                "- Added more app drawer alternative<br/>" +
                                "- Added icon request feature for premium version<br/>" +
                                "- Implemented hexagon shaped masking for unsupported icons<br/>" +
                                "- Bugs fixed<br/><br/>" +
                                "<b>Version 1.0.0</b> - <i>July 28th, 2015</i><br/>" +
                                "- Initial release");
                break;
        }
    }
}
