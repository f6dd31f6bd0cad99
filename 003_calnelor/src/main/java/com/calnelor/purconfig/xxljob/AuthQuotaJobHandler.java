/*
 * Runs as a scheduled XXL-JOB task that expires overdue deduction quotas. It works out last month
 * as a yyyyMM string, selects quota rows with status 1 and a quota month no later than that
 * string, and sets each one to status 2. The job parameter is ignored, and a run reports success
 * unless an exception escapes.
 */
package com.calnelor.purconfig.xxljob;

import com.calnelor.purconfig.repository.dao.PcfAuthQuotaDao;
import com.calnelor.purconfig.repository.model.PcfAuthQuotaEntity;
import com.calnelor.purconfig.repository.model.PcfAuthQuotaExample;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 抵账额度定时任务
 */
@Component
public class AuthQuotaJobHandler {

    private static final Logger log = LoggerFactory.getLogger(AuthQuotaJobHandler.class);

    @Autowired
    private PcfAuthQuotaDao authQuotaDao;

    @XxlJob("AuthQuotaJobHandler")
    public ReturnT<String> execute(String param) throws Exception {
        log.info("AuthQuotaJobHandler: begin");

        updateOverdueQuota();

        log.info("AuthQuotaJobHandler: end");
        return ReturnT.SUCCESS;
    }

    /**
     * 将额度月份不晚于上月且状态等于1的额度信息 状态置为2
     */
    public void updateOverdueQuota() {
        PcfAuthQuotaExample example = new PcfAuthQuotaExample();
        PcfAuthQuotaExample.Criteria criteria = example.createCriteria();
        //额度月份不晚于上月的条件
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Subtracting one month through Calendar handles the year boundary: a run in January
        // yields December of the previous year.
        calendar.add(Calendar.MONTH, -1);
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        String month = sdf.format(date);
        // The month comparison is a string comparison, which works because yyyyMM is fixed-width
        // with the year first. For example, "202312" sorts before "202401".
        criteria.andStatusEqualTo(1).andQuotaMonthLessThanOrEqualTo(month).andStatusNotEqualTo(9);

        //查询符合条件额度列表
        List<PcfAuthQuotaEntity> entityList = authQuotaDao.selectByExample(example);
        // Each row gets a fresh entity holding only its id and the new status. A selective update
        // then changes only status and leaves the row's other columns as stored. One update is
        // issued per row.
        entityList.stream().forEach(item->{
            PcfAuthQuotaEntity entity = new PcfAuthQuotaEntity();
            entity.setId(item.getId());
            entity.setStatus(2);
            authQuotaDao.updateByPrimaryKeySelective(entity);
        });
    }
}
