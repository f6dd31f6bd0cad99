/*
 * Manages block records stored through PcfAuthBlockDao. It creates them per company with a
 * duplicate check, deletes and bulk-updates them by id, looks them up per group and company, pages
 * and filters a list, counts rows per status and refreshes tax periods. Each method builds a
 * PcfAuthBlockExample criteria object and runs one or more DAO calls with it, converting between
 * request models and entities through AuthBlockMapper. TaxService is called only from
 * updateTaxPeriod. No state is kept between calls beyond the injected collaborators.
 */
package com.calnelor.purconfig.service

import com.calnelor.phoenix.generator.IDGenerator
import com.calnelor.purconfig.client.model.AuthBlock
import com.calnelor.purconfig.client.model.BlockTotalDetail
import com.calnelor.purconfig.client.model.CreateAuthBlock
import com.calnelor.purconfig.client.model.DeleteAuthBlock
import com.calnelor.purconfig.client.model.FindAuthBlock
import com.calnelor.purconfig.client.model.FindAuthBlockDetail
import com.calnelor.purconfig.client.model.FindAuthBlockPram
import com.calnelor.purconfig.client.model.ListAuthBlock
import com.calnelor.purconfig.client.model.ResponseEnum
import com.calnelor.purconfig.client.model.UpdateAuthBlock
import com.calnelor.purconfig.common.enums.BlockEnum
import com.calnelor.purconfig.common.mapstruct.AuthBlockMapper
import com.calnelor.purconfig.repository.dao.PcfAuthBlockDao
import com.calnelor.purconfig.repository.model.PcfAuthBlockEntity
import com.calnelor.purconfig.repository.model.PcfAuthBlockExample
import com.calnelor.xplatframework.exception.ResultCode
import io.vavr.Tuple
import io.vavr.Tuple2
import java.util.Arrays
import java.util.Date
import java.util.stream.Collectors
import org.apache.commons.collections.CollectionUtils
import org.apache.commons.compress.utils.Lists
import org.apache.commons.lang3.StringUtils
import org.slf4j.LoggerFactory
import org.springframework.stereotype.Service

@Service
class AuthBlockService(
    private var pcfAuthBlockDao: PcfAuthBlockDao,
    private var idGenerator: IDGenerator,
    private var authBlockMapper: AuthBlockMapper,
    private var taxService: TaxService
) {
    private val log = LoggerFactory.getLogger(AuthBlockService::class.java)

    fun createAuthBlock(request: CreateAuthBlock): Tuple2<Int, String> {
        log.info("createAuthQuota input param: $request")
        // The entity is mapped once and reused: on each iteration the update call below is given
        // this same entity, a fresh id from idGenerator and the current company, before any
        // insert.
        val entity = authBlockMapper.map(request)
        // Marks that a match was skipped; only its size is read afterwards.
        val overWriteValue = Lists.newArrayList<Int>()
        for (company in request.companys) {
            authBlockMapper.update(entity, idGenerator.nextId(), company)
            val example = PcfAuthBlockExample()
            // A row matches on group, company and org together; rows whose status is 9 are
            // ignored, so they never block an insert.
            example.createCriteria().andGroupIdEqualTo(request.groupId)
                .andCompanyIdEqualTo(company.companyId)
                .andSysOrgIdEqualTo(company.sysOrgId)
                .andStatusNotEqualTo(9)
            val exist = pcfAuthBlockDao.selectOneByExample(example)
            if (exist == null) {
                pcfAuthBlockDao.insertSelective(entity)
            } else if ("false" == request.overWrite) {
                overWriteValue.add(1)
            } else {
                pcfAuthBlockDao.updateByPrimaryKeySelective(authBlockMapper.updateMap(request, exist.id, company))
            }
        }
        // A skip does not undo work done for other companies. With three companies where one
        // already exists and overWrite is "false", the other two rows are inserted, yet code 0 and
        // a prompt message come back instead of the success code.
        return if (overWriteValue.size > 0) Tuple.of<Int, String>(0, "数据库有相同数据，是否覆盖") else Tuple.of<Int, String>(ResultCode.SUCCESS.code, "增加成功")
    }

    fun deleteAuthBlock(request: DeleteAuthBlock): Boolean {
        log.info("deleteAuthQuota input param: $request")
        val example = PcfAuthBlockExample()
        example.createCriteria().andIdIn(request.ids)
        // Rows are removed by id rather than marked with a status. The result is true when at
        // least one row was deleted, so ids that match nothing give false.
        return pcfAuthBlockDao.deleteByExample(example) > 0
    }

    fun findAuthBlock(request: FindAuthBlock): Tuple2<ResponseEnum, List<FindAuthBlockDetail>> {
        log.info("findAuthQuota input param: $request")
        // CollectionUtils.isEmpty treats a null list as empty; both cases return PARAM_IS_BLANK
        // with a null list, not an empty one.
        return if (CollectionUtils.isEmpty(request.findParams)) {
            Tuple.of(ResponseEnum.PARAM_IS_BLANK, null)
        } else Tuple.of(
            ResponseEnum.SUCCESS, request.findParams.stream()
                .collect(Collectors.groupingBy { obj: FindAuthBlockPram -> obj.groupId })
                .entries.stream()
                .map { entry: Map.Entry<Long?, List<FindAuthBlockPram>> ->
                    val companyIds = entry.value.stream().map { it!!.companyId }.collect(Collectors.toList())
                    // One select runs per groupId. Params (g1,c1), (g1,c2) and (g2,c3) give two
                    // selects: g1 with company ids c1 and c2, and g2 with c3. The mapper combines
                    // each group's params with its rows, and the results are flattened into one
                    // list.
                    val example = PcfAuthBlockExample()
                    example.createCriteria().andGroupIdEqualTo(entry.key).andCompanyIdIn(companyIds)
                        .andStatusNotEqualTo(9)
                    authBlockMapper.map(
                        entry.value,
                        pcfAuthBlockDao.selectByExample(example)
                    )
                }
                .flatMap { obj -> obj.stream() }
                .collect(Collectors.toList())
        )
    }

    fun listAuthBlock(request: ListAuthBlock): List<AuthBlock> {
        log.info("listAuthQuota input param: $request")
        val example = PcfAuthBlockExample()
        example.limit = request.pageSize
        // The id tie-breaker keeps page order stable when update times are equal.
        example.orderByClause = "update_time Desc,id Desc"
        // pageIndex is zero-based here: pageIndex 2 with pageSize 20 gives offset 40, which is
        // rows 41 to 60.
        example.offset = request.pageIndex * request.pageSize
        // tenantId is compared with the groupId column, and status is always applied; each filter
        // below is added only when its value is non-empty.
        val criteria = example.createCriteria().andGroupIdEqualTo(request.tenantId)
            .andStatusEqualTo(request.status)
        if (CollectionUtils.isNotEmpty(request.orgIds)) {
            criteria.andSysOrgIdIn(request.orgIds)
        }
        if (StringUtils.isNotEmpty(request.taxPeriod)) {
            criteria.andTaxPeriodEqualTo(request.taxPeriod)
        }
        if (StringUtils.isNotEmpty(request.companyName)) {
            // Company name and tax number match as substrings, wrapped in % on both sides.
            criteria.andCompanyNameLike("%" + request.companyName + "%")
        }
        if (StringUtils.isNotEmpty(request.purchaserTaxNo)) {
            criteria.andCompanyTaxNoLike("%" + request.purchaserTaxNo + "%")
        }
        return authBlockMapper.map(pcfAuthBlockDao.selectByExample(example))
    }

    fun updateAuthBlock(request: UpdateAuthBlock): String {
        log.info("updateAuthBlock input param: $request")
        val example = PcfAuthBlockExample()
        example.createCriteria().andIdIn(request.ids)
        // Every listed id receives the same mapped values; fewer than one updated row yields the
        // failure message.
        val result = pcfAuthBlockDao.updateByExampleSelective(authBlockMapper.map(request), example) < 1
        return if (result) "更新失败" else "更新成功"
    }

    fun blockTab(request: ListAuthBlock): List<BlockTotalDetail> {
        log.info("blockTab input param: $request")
        val example = PcfAuthBlockExample()
        // Uses the same optional filters as listAuthBlock but no status filter and no paging, so
        // all matching rows are loaded and counted in memory.
        val criteria = example.createCriteria().andGroupIdEqualTo(request.tenantId)
        if (CollectionUtils.isNotEmpty(request.orgIds)) {
            criteria.andSysOrgIdIn(request.orgIds)
        }
        if (StringUtils.isNotEmpty(request.companyName)) {
            criteria.andCompanyNameLike("%" + request.companyName + "%")
        }
        if (StringUtils.isNotEmpty(request.purchaserTaxNo)) {
            criteria.andCompanyTaxNoLike("%" + request.purchaserTaxNo + "%")
        }
        if (StringUtils.isNotEmpty(request.taxPeriod)) {
            criteria.andTaxPeriodEqualTo(request.taxPeriod)
        }
        val map = pcfAuthBlockDao.selectByExample(example).stream()
            .collect(Collectors.groupingBy({ it.status }, Collectors.counting()))
        // Each BlockEnum entry yields one result, with count 0 when no row has its code. Rows
        // whose status matches no BlockEnum code are left out of the totals.
        return Arrays.stream(BlockEnum.values())
            .map { r: BlockEnum ->
                BlockTotalDetail.builder()
                    .status(r.code)
                    .name(r.msg)
                    .totalCount(map.getOrDefault(r.code, 0L)!!.toInt())
                    .build()
            }
            .collect(Collectors.toList())
    }

    fun updateTaxPeriod(tenantId: Long) {
        log.info("getTaxPeriod input param: $tenantId")
        val example = PcfAuthBlockExample()
        // Covers every row of the tenant with no status filter; each distinct tax number is
        // requested once.
        example.createCriteria().andGroupIdEqualTo(tenantId)
        val blocks = pcfAuthBlockDao.selectByExample(example)
        val taxPeriodMap = taxService.getTaxPeriod(
            tenantId,
            blocks!!.stream().map { it!!.companyTaxNo }.distinct().collect(Collectors.toList())
        )
        // Rows whose tax number got no successful answer keep their old period and updateTime, but
        // are still passed to batchUpdate with the rest.
        blocks.stream().forEach { entity: PcfAuthBlockEntity? ->
            if (taxPeriodMap.containsKey(entity!!.companyTaxNo)) {
                entity.taxPeriod = taxPeriodMap[entity.companyTaxNo]
                entity.updateTime = Date()
            }
        }
        // Skips the batch call when the tenant has no rows.
        if (blocks.isNotEmpty()) pcfAuthBlockDao.batchUpdate(blocks)
    }

}
