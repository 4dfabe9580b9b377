package com.crystal.mechanicalinventions;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The inventions database ships in the assets: the first open copies it into the app's databases
 * folder, and every open uses that copy.
 */
public class dbhelper {
	Context con;
	String db_name;
	public dbhelper(Context context, String name) {
		con = context;
		db_name = name;
	}

	public SQLiteDatabase openDatabase() {
		File file = con.getDatabasePath(db_name);
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				InputStream in = con.getAssets().open(db_name);
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				int length;
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
				out.close();
				in.close();
			} catch (IOException e) {
				throw new RuntimeException("cannot copy " + db_name, e);
			}
		}
		return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}
}
