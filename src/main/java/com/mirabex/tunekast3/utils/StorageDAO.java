package com.mirabex.tunekast3.utils;

import android.content.Context;

import com.axhive.logging.LogFactory;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps one saved object per class in the app's private files, so that it outlives the process.
 */
@Singleton
public class StorageDAO {

    @Inject
    private Context context;

    public void saveData(Serializable data) {
        // The file is named after the object's runtime class. A new save of that class overwrites
        // the old file, and a subclass gets a file of its own.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileFor(data.getClass())))) {
            out.writeObject(data);
        } catch (Exception e) {
            LogFactory.get().e(StorageDAO.class, "Fail to save " + data.getClass().getSimpleName(), e);
        }
    }

    /**
     * @return the saved object of the class, or a new default one when none is saved
     */
    public Object restoreData(Class<?> cls) {
        return restoreDataWithParam(cls, true);
    }

    /**
     * @return the saved object of the class; when none is saved, a new default one if createDefault,
     * else null
     */
    public Object restoreDataWithParam(Class<?> cls, boolean createDefault) {
        File file = fileFor(cls);
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                // The object is returned as it was saved; callers cast it to cls.
                return in.readObject();
            } catch (Exception e) {
                // A file that can't be read is only logged, not deleted, and the default below is
                // used.
                LogFactory.get().e(StorageDAO.class, "Fail to restore " + cls.getSimpleName(), e);
            }
        }
        try {
            // newInstance needs an accessible no-argument constructor. Without one, the error is
            // logged and null is returned.
            return createDefault ? cls.newInstance() : null;
        } catch (Exception e) {
            LogFactory.get().e(StorageDAO.class, "Fail to create " + cls.getSimpleName(), e);
            return null;
        }
    }

    private File fileFor(Class<?> cls) {
        // The file name is the class's full name, e.g.
        // com.mirabex.tunekast3.models.StationProfile.
        return new File(context.getFilesDir(), cls.getName());
    }
}
