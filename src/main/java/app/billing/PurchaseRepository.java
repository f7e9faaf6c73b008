/*
 * getPurchaseInfo either runs the query itself or forwards to the wrapped repository, so its
 * result depends only on which constructor built the instance.
 */
package app.billing;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.seltalor.earspy.db.AppDataBase;

import java.util.concurrent.Executors;

import k1.u_2;
import k1.v_2;
import k1.y_2;

/**
 * Mode 0 wraps the database itself and runs the purchase queries;
 * mode 1 wraps a mode 0 instance obtained from the shared database.
 */
public final class PurchaseRepository {
    public final Object dao;
    public final Object executor;
    public final int mode;

    public PurchaseRepository(Application application) {
        this.mode = 1;
        this.executor = Executors.newSingleThreadExecutor();
        // The shared database is created once, under AppDataBase.lock, so concurrent first calls
        // cannot each build an instance.
        synchronized (AppDataBase.lock) {
            if (AppDataBase.instance == null) {
                if (kotlin.text.StringsKt.isBlank("app_db.db")) {
                    throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                }
                AppDataBase.instance = (AppDataBase) new u_2(application).a();
            }
        }
        this.dao = AppDataBase.instance.purchaseDao();
    }

    public PurchaseRepository(AppDataBase database) {
        this.mode = 0;
        // In this mode dao is the database itself, and executor is an h.g_2 built from this
        // repository and the database. SavePurchaseTask reads both fields.
        this.dao = database;
        this.executor = new h.g_2(this, database);
    }

    public final LiveData getPurchaseInfo() {
        switch (this.mode) {
            case 0: {
                y_2 query = y_2.g(0, "SELECT * FROM purchaseInfo");
                // The table name list is passed along with the callable that runs the SELECT.
                return ((v_2) this.dao).e.b(new String[]{"purchaseInfo"}, new PurchaseQueryCallable(this, query, 0));
            }
            default:
                return ((PurchaseRepository) this.dao).getPurchaseInfo();
        }
    }
}
