package com.mirabex.tunekast3.test.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mirabex.tunekast3.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a plain editor for a tester's JSON configuration: the JSON text and a save button.
 */
public class TesterJsonConfigurationEditorBuilder {

    private final LinearLayout view;
    private final EditText editText;
    private final Button saveButton;
    private JSONObject result;

    public TesterJsonConfigurationEditorBuilder(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(context);
        saveButton = new Button(context);
        saveButton.setText(R.string.tester_configuration_save);
        view.addView(editText);
        view.addView(saveButton);
    }

    /**
     * Puts the JSON into the editor; null (a configuration that can't be read) leaves it empty.
     */
    public TesterJsonConfigurationEditorBuilder fromJson(JSONObject json) {
        editText.setText(json == null ? "" : json.toString());
        return this;
    }

    /**
     * Runs onComplete when the person saves text that is a JSON object; other text is marked as an error.
     */
    public TesterJsonConfigurationEditorBuilder compile(final Runnable onComplete) {
        // Calling compile again replaces the earlier listener, so only the last onComplete runs.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Text that isn't a JSON object, empty text included, throws here: result
                    // keeps its earlier value and onComplete is not run.
                    result = new JSONObject(editText.getText().toString());
                    // result is set before onComplete runs, so onComplete can read getResult().
                    onComplete.run();
                } catch (JSONException e) {
                    editText.setError(v.getContext().getString(R.string.tester_configuration_error));
                }
            }
        });
        return this;
    }

    /**
     * @return the saved JSON, or null before the first save
     */
    public JSONObject getResult() {
        return result;
    }

    public View getView() {
        return view;
    }
}
