package com.mirabex.tunekast3.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mirabex.tunekast3.R;

import java.lang.reflect.Field;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewBindingsTest {

    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    /**
     * Each public field must be the view (or, for a nested binding, the root) that the layout holds
     * under the id its name spells, "1" fields included; images must draw and texts must show a word.
     */
    private static void assertFieldsAreLayoutViews(ViewBinding binding, int fieldCount) throws Exception {
        View root = binding.getRoot();
        Field[] fields = binding.getClass().getFields();
        // Pins the number of public fields, so a field added to or removed from the layout fails
        // here.
        assertEquals(fieldCount, fields.length);
        for (Field field : fields) {
            Object value = field.get(binding);
            // A nested binding is checked through its root view.
            View view = value instanceof ViewBinding ? ((ViewBinding) value).getRoot() : (View) value;
            String name = field.getName().toLowerCase();
            // The id is compared without underscores or case. For example, settings_traffic_title
            // becomes "settingstraffictitle", which matches a field named settingsTrafficTitle.
            String idName = root.getResources().getResourceEntryName(view.getId()).replace("_", "").toLowerCase();
            assertTrue(name, name.equals(idName) || name.equals(idName + "1"));
            // findViewById returns the first view with the id, so the field must be that same
            // view.
            assertSame(name, view, root.findViewById(view.getId()));
            if (view instanceof ImageView) {
                assertNotNull(name, ((ImageView) view).getDrawable());
            }
            if (view instanceof TextView) {
                assertTrue(name, ((TextView) view).getText().length() > 0);
            }
        }
    }

    @Test
    public void audioRecorderInflatesWithNestedPermissionsBinding() throws Exception {
        AudioRecorderLayoutBinding binding = AudioRecorderLayoutBinding.inflate(inflater);
        assertFieldsAreLayoutViews(binding, 31);
        assertSame(binding.getRoot(), binding.rootFrameLayut);
        // Two fields, the second with the "1" suffix, are bound to one view.
        assertSame(binding.recordingPlayLayout, binding.recordingPlayLayout1);
        // The nested permissions layout is the first child of userInfoDialog.
        assertSame(binding.permissions.getRoot(), binding.userInfoDialog.getChildAt(0));
    }

    @Test
    public void settingsInflatesWithRootAsSettingsLayout() throws Exception {
        SettingsActivityBinding binding = SettingsActivityBinding.inflate(inflater);
        assertFieldsAreLayoutViews(binding, 45);
        assertSame(binding.getRoot(), binding.settingsLayout);
    }

    @Test
    public void playlistItemInflatesIntoItsParent() throws Exception {
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        // attachToParent is true, so the inflated root becomes the parent's only child.
        PlaylistItemBinding binding = PlaylistItemBinding.inflate(inflater, parent, true);
        assertEquals(1, parent.getChildCount());
        assertSame(binding.getRoot(), parent.getChildAt(0));
        assertFieldsAreLayoutViews(binding, 12);
        assertSame(binding.imageview, binding.imageview1);
    }

    @Test
    public void flipDigitPutsItsFourImagesUnderTheParent() throws Exception {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The binding's root is the parent itself, and the four images are its direct children.
        FlipDigitLayoutBinding binding = FlipDigitLayoutBinding.inflate(inflater, parent);
        assertSame(parent, binding.getRoot());
        assertEquals(4, parent.getChildCount());
        assertFieldsAreLayoutViews(binding, 4);
        for (View image : new View[] {binding.flipUp, binding.flipUpBack, binding.flipDown, binding.flipDownBack}) {
            assertSame(parent, image.getParent());
        }
    }

    private static void assertBindNamesMissing(View root, int id, String idName, Function<View, ?> bind) {
        View view = root.findViewById(id);
        ((ViewGroup) view.getParent()).removeView(view);
        try {
            bind.apply(root);
            // fail throws AssertionError, which the NullPointerException catch does not swallow.
            fail(idName);
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.mirabex.tunekast3:id/" + idName, e.getMessage());
        }
    }

    @Test
    public void bindThrowsNamingTheMissingId() {
        assertBindNamesMissing(AudioRecorderLayoutBinding.inflate(inflater).getRoot(),
                R.id.permissions, "permissions", AudioRecorderLayoutBinding::bind);
        assertBindNamesMissing(SettingsActivityBinding.inflate(inflater).getRoot(),
                R.id.settings_traffic_title, "settings_traffic_title", SettingsActivityBinding::bind);
        assertBindNamesMissing(PlaylistItemBinding.inflate(inflater).getRoot(),
                R.id.imageview, "imageview", PlaylistItemBinding::bind);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertBindNamesMissing(FlipDigitLayoutBinding.inflate(inflater, parent).getRoot(),
                R.id.flip_up, "flip_up", FlipDigitLayoutBinding::bind);
    }
}
