// Stand-in for the maker's phoenix tools library (not available): runs work asynchronously in a new transaction once the current one has committed
// (at once when no transaction is active).
package com.calnelor.phoenix.tools.transaction;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public class TransactionalEventService {

    private final TransactionServiceInvoker invoker;

    private final Executor executor = Executors.newCachedThreadPool();

    public TransactionalEventService(TransactionServiceInvoker invoker) {
        this.invoker = invoker;
    }

    public void callNewAsyncTxAfterCommit(Runnable work) {
        Runnable async = () -> executor.execute(() -> invoker.callNewTx(work));
        if (TransactionSynchronizationManager.isSynchronizationActive()) {
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
                @Override
                public void afterCommit() {
                    async.run();
                }
            });
        } else {
            async.run();
        }
    }
}
