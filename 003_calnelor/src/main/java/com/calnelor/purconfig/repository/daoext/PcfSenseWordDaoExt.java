package com.calnelor.purconfig.repository.daoext;

import com.calnelor.purconfig.repository.model.PcfSenseWordEntity;
import com.calnelor.xplatdata.base.BaseDaoExt;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PcfSenseWordDaoExt extends BaseDaoExt {
    /**
     * Deletes the group's rows holding exactly this word.
     */
    int deleteByDuplicateWord(@Param("senseWord") String senseWord, @Param("groupId") Long groupId);

    /**
     * The group's rows whose word contains senseWord.
     */
    List<PcfSenseWordEntity> searchSenseWord(@Param("senseWord") String senseWord, @Param("groupId") Long groupId);
}
