// Stand-in for the maker's phoenix tools library (not available): runs work in a new transaction.
package com.calnelor.phoenix.tools.transaction;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.TransactionTemplate;

public class TransactionServiceInvoker {

    private final TransactionTemplate template;

    public TransactionServiceInvoker(PlatformTransactionManager transactionManager) {
        this.template = new TransactionTemplate(transactionManager);
        this.template.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
    }

    public void callNewTx(Runnable work) {
        template.executeWithoutResult(status -> work.run());
    }
}
