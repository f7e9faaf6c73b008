/*
 * Writes one purchaseInfo row, an id and a purchased flag, with REPLACE on whatever thread runs
 * it. The repository must be a mode 1 PurchaseRepository wrapping a mode 0 one. That inner
 * repository's dao is the database, and its executor holds the reusable statement and its in-use
 * flag.
 */
package app.billing;

import java.util.concurrent.atomic.AtomicBoolean;

import k1.v_2;

public final class SavePurchaseTask implements Runnable {
    public final PurchaseRepository repository;
    public final String purchaseId;
    public final boolean purchased;

    public SavePurchaseTask(PurchaseRepository repository, String purchaseId, boolean purchased) {
        this.repository = repository;
        this.purchaseId = purchaseId;
        this.purchased = purchased;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PurchaseRepository dao = (PurchaseRepository) this.repository.dao;
        Object database = dao.dao;
        ((v_2) database).b();
        h.g_2 statement = (h.g_2) dao.executor;
        ((v_2) statement.u).a();
        Object lock = statement.v;
        n1.i_2 stmt;
        // Reuse the shared statement when it is free, otherwise compile a new one
        if (((AtomicBoolean) lock).compareAndSet(false, true)) {
            stmt = (n1.i_2) ((kotlin.Lazy) statement.w).getValue();
        } else {
            v_2 statementDatabase = (v_2) statement.u;
            statementDatabase.a();
            statementDatabase.b();
            stmt = statementDatabase.f().v().n("REPLACE INTO purchaseInfo VALUES(?,?)");
        }
        String id = this.purchaseId;
        // A null id takes a different call on the statement than a non-null one. The second value
        // is 1 when purchased and 0 otherwise.
        if (id == null) {
            stmt.s(1);
        } else {
            stmt.j(1, id);
        }
        stmt.k(2, this.purchased ? 1L : 0L);
        try {
            v_2 db = (v_2) database;
            db.a();
            db.i();
            try {
                stmt.w();
                ((v_2) database).f().v().l();
            } finally {
                ((v_2) database).j();
            }
        } finally {
            // Only a run that claimed the shared statement clears the flag, so a separately built
            // statement never releases another run's claim.
            if (stmt == (n1.i_2) ((kotlin.Lazy) statement.w).getValue()) {
                ((AtomicBoolean) lock).set(false);
            }
        }
    }
}
