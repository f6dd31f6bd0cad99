/*
 * Pulls invoice data from the tax ware client and writes it into the local invoice tables. Invoice
 * messages go through savePm3AndPm4Invoice, which takes a Redis lock per invoice code and number,
 * asks PimSyncCommonService whether to insert or update, fetches the full invoice through get and
 * getTaxWareInvoiceAllElements, and then writes the main and item rows. Customs payment form
 * messages go through savePm7Invoice, which upserts a covering-warrant row keyed on its tax bill
 * number. The static invoiceTypeMap decides which invoice types are fetched at all.
 */
package com.calnelor.phoenix.pim.service;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.bean.PimSyncOpType;
import com.calnelor.phoenix.pim.client.ucenter.constract.TaxWareClient;
import com.calnelor.phoenix.pim.client.ucenter.model.MsInvoiceAllElementRequest;
import com.calnelor.phoenix.pim.client.ucenter.model.MsResultResponse;
import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareCustomsPaymentForm;
import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareInvoice;
import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareInvoiceDetail;
import com.calnelor.phoenix.pim.common.enums.PimInvoiceTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimOriginEnum;
import com.calnelor.phoenix.pim.common.mapstuct.MsResultResponseMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceCoveringWarrantMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceItemMapper;
import com.calnelor.phoenix.pim.common.mapstuct.PimInvoiceMainMapper;
import com.calnelor.phoenix.pim.common.util.PimRedisUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCoveringWarrantDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.phoenix.pim.sqs.janus.model.TaxWareHeadModel;
import com.calnelor.phoenix.pim.sqs.janus.model.TaxWareInvoiceModel;
import com.calnelor.phoenix.tools.transaction.TransactionServiceInvoker;

import io.vavr.Tuple;
import io.vavr.Tuple2;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaxWareInvoiceService {

    private static final Logger log = LoggerFactory.getLogger(TaxWareInvoiceService.class);

    private PimRedisUtil pimRedisUtil;

    private PimSyncCommonService pimSyncCommonService;

    private IDGenerator idGenerator;

    private TaxWareClient taxWareClient;

    private PimInvoiceService pimInvoiceService;

    private MsResultResponseMapper msResultResponseMapper;

    private PimInvoiceMainDao pimInvoiceMainDao;

    private PimInvoiceMainMapper pimInvoiceMainMapper;

    private PimInvoiceItemMapper pimInvoiceItemMapper;

    private PimInvoiceCoveringWarrantMapper pimInvoiceCoveringWarrantMapper;

    private PimInvoiceCoveringWarrantDao pimInvoiceCoveringWarrantDao;

    private TransactionServiceInvoker transactionServiceInvoker;

    /**
     * Every collaborator arrives through constructor injection, and the constructor only stores
     * them.
     */
    @Autowired
    public TaxWareInvoiceService(PimRedisUtil pimRedisUtil,
                                 PimSyncCommonService pimSyncCommonService,
                                 IDGenerator idGenerator,
                                 TaxWareClient taxWareClient,
                                 MsResultResponseMapper msResultResponseMapper,
                                 PimInvoiceMainDao pimInvoiceMainDao,
                                 PimInvoiceMainMapper pimInvoiceMainMapper,
                                 PimInvoiceItemMapper pimInvoiceItemMapper,
                                 PimInvoiceCoveringWarrantMapper pimInvoiceCoveringWarrantMapper,
                                 PimInvoiceCoveringWarrantDao pimInvoiceCoveringWarrantDao,
                                 TransactionServiceInvoker transactionServiceInvoker,
                                 PimInvoiceService pimInvoiceService) {
        this.pimRedisUtil = pimRedisUtil;
        this.pimSyncCommonService = pimSyncCommonService;
        this.idGenerator = idGenerator;
        this.taxWareClient = taxWareClient;
        this.msResultResponseMapper = msResultResponseMapper;
        this.pimInvoiceMainDao = pimInvoiceMainDao;

        this.pimInvoiceMainMapper = pimInvoiceMainMapper;
        this.pimInvoiceItemMapper = pimInvoiceItemMapper;
        this.pimInvoiceCoveringWarrantMapper = pimInvoiceCoveringWarrantMapper;

        this.pimInvoiceCoveringWarrantDao = pimInvoiceCoveringWarrantDao;

        this.transactionServiceInvoker = transactionServiceInvoker;

        this.pimInvoiceService = pimInvoiceService;
    }

    /**
     * Invoice types C, CE, JU, SE and S (those of AP3/AP4) are mapped, and all use the same invoice
     * and detail classes. Any other type makes get return null.
     */
    private static Map<String, Tuple2<Class, Class>> invoiceTypeMap = Maps.newHashMap();

    static {
        invoiceTypeMap.put(PimInvoiceTypeEnum.C.code(), Tuple.of(TaxWareInvoice.class, TaxWareInvoiceDetail.class));
        invoiceTypeMap.put(PimInvoiceTypeEnum.CE.code(), Tuple.of(TaxWareInvoice.class, TaxWareInvoiceDetail.class));
        invoiceTypeMap.put(PimInvoiceTypeEnum.JU.code(), Tuple.of(TaxWareInvoice.class, TaxWareInvoiceDetail.class));
        invoiceTypeMap.put(PimInvoiceTypeEnum.SE.code(), Tuple.of(TaxWareInvoice.class, TaxWareInvoiceDetail.class));
        invoiceTypeMap.put(PimInvoiceTypeEnum.S.code(), Tuple.of(TaxWareInvoice.class, TaxWareInvoiceDetail.class));

    }

    /**
     * Looks up the target classes in invoiceTypeMap and delegates. For a missing or unmapped type
     * it returns null instead of throwing, so callers must null-check. For example, type S
     * resolves to (TaxWareInvoice, TaxWareInvoiceDetail) and triggers a remote call, while an
     * unknown code returns null without any remote call.
     */
    public <I, D> MsResultResponse.Result<I, D> get(@NonNull String tenantId, @NonNull TaxWareInvoiceModel invoiceModel) throws IllegalAccessException {
        if (Objects.isNull(invoiceModel.getInvoiceType())) {
            return null;
        }
        Tuple2<Class, Class> clazz = invoiceTypeMap.get(invoiceModel.getInvoiceType());
        if (Objects.isNull(clazz)) {
            return null;
        }
        return getTaxWareInvoiceAllElements(tenantId, invoiceModel, clazz._1, clazz._2);
    }

    /**
     * Maps the message to a request, calls the tax ware client, and converts the loosely typed
     * invoiceMain and invoiceDetails of the response into the given classes through toJavaObject
     * and toJavaList. A null response, or any code other than TXWRBT0001, raises
     * IllegalAccessException carrying the code and message, so failure reaches the caller as an
     * exception rather than as null.
     */
    public <I, D> MsResultResponse.Result<I, D> getTaxWareInvoiceAllElements(String tenantId, TaxWareInvoiceModel invoiceModel, Class<I> invoiceClass, Class<D> invoiceDetailClass) throws IllegalAccessException {
        log.info("获取税件发票全要素信息，入参：{}", invoiceModel);

        MsInvoiceAllElementRequest request = msResultResponseMapper.map(invoiceModel);

        MsResultResponse msResultResponse = taxWareClient.invoiceAllElements(tenantId, request);

        log.info("获取税件发票全要素信息，返回值：{}", msResultResponse);
        if (Objects.nonNull(msResultResponse) && "TXWRBT0001".equals(msResultResponse.getCode())) {
            I invoice = msResultResponse.getResult().getInvoiceMain().toJavaObject(invoiceClass);
            List<D> invoiceDetails = msResultResponse.getResult().getInvoiceDetails().toJavaList(invoiceDetailClass);
            MsResultResponse.Result<I, D> result = new MsResultResponse.Result<>();
            result.setInvoiceMain(invoice);
            result.setInvoiceDetails(invoiceDetails);
            return result;
        } else {
            String exceptionMessage = Objects.isNull(msResultResponse) ? "获取税件全信息失败，返回值为空"
                    : String.format("获取税件全信息失败，code:{%s}，message:{%s}", msResultResponse.getCode(), msResultResponse.getMessage());
            throw new IllegalAccessException(exceptionMessage);
        }
    }

    /**
     * Upserts one customs payment form. The form is mapped to an entity and looked up by its tax
     * bill number. It is inserted with a freshly generated id when no row is found, and updated
     * otherwise.
     */
    public void savePm7Invoice(TaxWareHeadModel head,
                               TaxWareCustomsPaymentForm customsPaymentForm) {
        // pm7 消息逻辑处理
        log.info("税件接收到的海关缴款书信息：{}", customsPaymentForm);
        long startTime = System.currentTimeMillis();
        // 入库插入入库 or 修改
        PimInvoiceCoveringWarrantEntity entity = pimInvoiceCoveringWarrantMapper.mapEntity(customsPaymentForm);

        // 按缴款书号查询已有记录
        PimInvoiceCoveringWarrantExample example = new PimInvoiceCoveringWarrantExample();
        // The lookup and the later update share this example, so the update targets the rows whose
        // tax bill number equals the incoming one.
        example.or().andTaxBillNoEqualTo(entity.getTaxBillNo());
        PimInvoiceCoveringWarrantEntity searchEntity = pimInvoiceCoveringWarrantDao.selectOneByExample(example);

        if (Objects.isNull(searchEntity)) {
            // An id is generated only on this insert path. The update path leaves the entity's id
            // unset and relies on the example to find the row.
            entity.setId(idGenerator.nextId());
            pimInvoiceCoveringWarrantDao.insertSelective(entity);
            log.info("税件接收到的海关缴款书信息,【保存】：PimInvoiceCoveringWarrantEntity->{}", entity);
        } else {
            // A selective update writes only the entity's non-null fields, so columns the incoming
            // form leaves null keep their stored values.
            pimInvoiceCoveringWarrantDao.updateByExampleSelective(entity, example);
            log.info("税件接收到的海关缴款书信息,【更新】：PimInvoiceCoveringWarrantEntity->{}", entity);
        }
        log.info("税件接收到的海关缴款书消息执行完毕,costTime:{}", System.currentTimeMillis() - startTime);
    }

    /**
     * 保存同步的发票信息
     *
     * @param head,invoiceModel
     */
    public void savePm3AndPm4Invoice(TaxWareHeadModel head,
                                     TaxWareInvoiceModel invoiceModel) {

        long startTime = System.currentTimeMillis();

        // The lock is scoped to one invoice code plus number. Messages for the same invoice
        // therefore wait on each other, while different invoices do not contend.
        String lockKey = pimRedisUtil.getInvoiceLockKey(invoiceModel.getInvoiceCode(), invoiceModel.getInvoiceNo());
        // A fresh random value per call identifies this holder, and the same value is passed to
        // releaseDistributedLock in the finally block.
        String lockValue = UUID.randomUUID().toString();

        try {
            // The numeric arguments go straight to PimRedisUtil. If the lock is not obtained, the
            // message is only logged and nothing here retries it.
            if (pimRedisUtil.tryGetDistributedLock(lockKey, lockValue, 60000, 4, 5000L)) {
                log.info("税件PubSub推送的消息,获取分布式锁成功，处理的数据：{}", invoiceModel);

                // The op type returned here selects the branch below. It also supplies the
                // existing invoice id used for full updates.
                PimSyncOpType syncOpType = pimSyncCommonService.getSyncOpType(PimOriginEnum.TAX_WARE.code(), invoiceModel.getInvoiceCode(), invoiceModel.getInvoiceNo());

                // 获取税件发票全要素信息
                MsResultResponse.Result<TaxWareInvoice, TaxWareInvoiceDetail> result = get(head.getTenantId(), invoiceModel);
                // get runs before the branch, so the remote call is made even when only a status
                // change follows. Op type 1 inserts a new invoice with a freshly generated id and
                // origin TAX_WARE. If result is null because the invoice type is unmapped, nothing
                // is written.
                if (syncOpType.getOpType() == 1 && Objects.nonNull(result)) {
                    long invoiceId = idGenerator.nextId();
                    PimInvoiceMainEntity entity = pimInvoiceMainMapper.mapEntity(invoiceId, result.getInvoiceMain());
                    entity.setInvoiceOrig(PimOriginEnum.TAX_WARE.code());
                    List<PimInvoiceItemEntity> pimInvoiceItemEntities = pimInvoiceItemMapper.taxWareInvoiceDetailMapEntities(result.getInvoiceDetails());
                    // The main insert and the item update run in one callback handed to callNewTx.
                    // The main row is written first, so updateInvoiceItem receives an entity whose
                    // id is already set.
                    transactionServiceInvoker.callNewTx(() -> {
                        pimInvoiceMainDao.insertSelective(entity);
                        pimInvoiceService.updateInvoiceItem(pimInvoiceItemEntities, entity);
                    });
                } else if (syncOpType.getOpType() == 3 || syncOpType.getOpType() == 2) {
                    // Op types 2 and 3 both act on the stored invoice, matched by invoice number
                    // and code.
                    PimInvoiceMainExample example = new PimInvoiceMainExample();
                    example.or().andInvoiceNoEqualTo(invoiceModel.getInvoiceNo())
                            .andInvoiceCodeEqualTo(invoiceModel.getInvoiceCode());
                    // Change type 1 updates only the status, converted through
                    // PimInvoiceMainMapper.updateStatus. The entity is otherwise empty, so the
                    // selective update leaves every other column as stored.
                    if ("1".equals(invoiceModel.getChangeType())) {

                        PimInvoiceMainEntity entity = new PimInvoiceMainEntity();
                        entity.setStatus(PimInvoiceMainMapper.updateStatus(invoiceModel.getStatus()));
                        pimInvoiceMainDao.updateByExampleSelective(entity, example);
                    } else if ("2".equals(invoiceModel.getChangeType()) && Objects.nonNull(result)) {
                        // Change type 2 rebuilds the main row from the fetched data, keyed by the
                        // existing invoice id from syncOpType so that updateByPrimaryKeySelective
                        // hits that row. With a null result or any other change type, nothing is
                        // written.
                        PimInvoiceMainEntity entity = pimInvoiceMainMapper.mapEntity(syncOpType.getOpInvoiceId(), result.getInvoiceMain());
                        // 保存PimInvoiceMain的数据
                        entity.setId(syncOpType.getOpInvoiceId());
                        entity.setInvoiceOrig(PimOriginEnum.TAX_WARE.code());
                        // Item转换
                        List<PimInvoiceItemEntity> pimInvoiceItemEntities = pimInvoiceItemMapper.taxWareInvoiceDetailMapEntities(result.getInvoiceDetails());
                        // 保存数据库
                        transactionServiceInvoker.callNewTx(() -> {
                            pimInvoiceMainDao.updateByPrimaryKeySelective(entity);
                            pimInvoiceService.updateInvoiceItem(pimInvoiceItemEntities, entity);
                        });
                    }
                }
            } else {
                log.info("税件PubSub推送的消息,获取分布式锁失败，失败的数据：{}", invoiceModel);
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed here, including IllegalAccessException from
            // getTaxWareInvoiceAllElements, so callers of this method do not see it.
            log.info("税件PubSub推送的消息,获取分布式锁失败，失败的数据：{}, e->", invoiceModel, e);
        } finally {
            // Release runs in finally whether processing succeeded, threw, or the lock was not
            // obtained.
            pimRedisUtil.releaseDistributedLock(lockKey, lockValue);
            log.info("税件PubSub推送的消息, 释放锁。");
        }
        // The elapsed time covers lock waiting, the remote fetch and the database writes.
        log.info("税件PubSub推送的消息执行完毕,costTime:{}", System.currentTimeMillis() - startTime);
    }
}
