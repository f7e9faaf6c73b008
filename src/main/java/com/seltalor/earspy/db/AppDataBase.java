package com.seltalor.earspy.db;

import android.content.Context;

import app.billing.PurchaseRepository;

import k1.v_2;

/** The app's database "app_db.db": the purchaseInfo table, one boolean per product key. */
public class AppDataBase extends v_2 {
    public static final Object lock = new Object();
    public static volatile AppDataBase instance;
    private PurchaseRepository purchaseDao;

    public AppDataBase(Context context) {
        // key is the primary key, so each product has one row; value holds the boolean as an
        // integer.
        super(context, "app_db.db", "CREATE TABLE IF NOT EXISTS `purchaseInfo` (`key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`key`))");
    }

    public synchronized PurchaseRepository purchaseDao() {
        // Created on the first call; synchronized so concurrent callers share one repository.
        if (purchaseDao == null) {
            purchaseDao = new PurchaseRepository(this);
        }
        return purchaseDao;
    }
}
