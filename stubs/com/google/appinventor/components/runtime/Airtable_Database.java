package com.google.appinventor.components.runtime;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Airtable extension and its server, which can't be had here: a table is the file
 * stubs/airtable/BaseId/TableName.json, in the shape of Airtable's list-records answer.
 */
public class Airtable_Database implements Component {
    private String baseId;
    private String tableName;

    public Airtable_Database(Form form) {
    }

    public void BaseId(String id) {
        baseId = id;
    }

    public void TableName(String name) {
        tableName = name;
    }

    /** Raises GotColumn with the field's values in record order, or with Airtable's error. */
    public void GetColumn(String columnName) throws IOException, JSONException {
        File table = new File("stubs/airtable/" + baseId, tableName + ".json");
        List<Object> values = new ArrayList<>();
        if (!table.isFile()) {
            EventDispatcher.dispatchEvent(this, "GotColumn", 404, columnName, values, "TABLE_NOT_FOUND: " + tableName);
            return;
        }
        JSONArray records = new JSONObject(Files.readString(table.toPath())).getJSONArray("records");
        for (int i = 0; i < records.length(); i++) {
            JSONObject fields = records.getJSONObject(i).getJSONObject("fields");
            if (fields.has(columnName)) {
                values.add(fields.get(columnName));
            }
        }
        boolean unknown = values.isEmpty();
        EventDispatcher.dispatchEvent(this, "GotColumn", unknown ? 422 : 200, columnName, values, unknown ? "UNKNOWN_FIELD_NAME: " + columnName : "");
    }
}
