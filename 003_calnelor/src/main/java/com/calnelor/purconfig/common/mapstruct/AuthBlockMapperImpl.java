/*
 * Implements AuthBlockMapper as a Spring component by copying fields explicitly between requests,
 * entities and response models. Each mapping method returns null only when every argument is null,
 * and otherwise creates a new object. The exception is update, which writes into the entity passed
 * in. Within multi-argument methods, any null argument is skipped, so its target fields keep the
 * defaults of a fresh object.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.client.model.AuthBlock;
import com.calnelor.purconfig.client.model.CompanyInfo;
import com.calnelor.purconfig.client.model.CreateAuthBlock;
import com.calnelor.purconfig.client.model.FindAuthBlockDetail;
import com.calnelor.purconfig.client.model.FindAuthBlockPram;
import com.calnelor.purconfig.client.model.UpdateAuthBlock;
import com.calnelor.purconfig.common.enums.BlockEnum;
import com.calnelor.purconfig.repository.model.PcfAuthBlockEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AuthBlockMapperImpl implements AuthBlockMapper {

    @Override
    public PcfAuthBlockEntity map(CreateAuthBlock request) {
        if (request == null) {
            return null;
        }

        // Id, company and time fields are left unset here; update can fill the id and company on
        // this entity.
        PcfAuthBlockEntity pcfAuthBlockEntity = new PcfAuthBlockEntity();

        pcfAuthBlockEntity.setCreateUserId(request.getCreateUserId());
        pcfAuthBlockEntity.setCreateUserName(request.getCreateUserName());
        pcfAuthBlockEntity.setUpdateUserId(request.getCreateUserId());
        pcfAuthBlockEntity.setUpdateUserName(request.getCreateUserName());
        pcfAuthBlockEntity.setGroupId(request.getGroupId());
        pcfAuthBlockEntity.setGroupName(request.getGroupName());
        pcfAuthBlockEntity.setBlockRemark(request.getBlockRemark());
        pcfAuthBlockEntity.setStatus(request.getStatus());

        return pcfAuthBlockEntity;
    }

    @Override
    public PcfAuthBlockEntity map(UpdateAuthBlock request) {
        if (request == null) {
            return null;
        }

        PcfAuthBlockEntity pcfAuthBlockEntity = new PcfAuthBlockEntity();

        pcfAuthBlockEntity.setBlockRemark(request.getBlockRemark());
        pcfAuthBlockEntity.setUpdateUserId(request.getUpdateUserId());
        pcfAuthBlockEntity.setUpdateUserName(request.getUpdateUserName());
        // A request status equal to NOT_BLOCK's code yields BLOCK's code, and any other status
        // yields NOT_BLOCK's code. The update request's own status is never stored as given.
        pcfAuthBlockEntity.setStatus(BlockEnum.NOT_BLOCK.getCode() == request.getStatus() ? BlockEnum.BLOCK.getCode() : BlockEnum.NOT_BLOCK.getCode());

        return pcfAuthBlockEntity;
    }

    @Override
    public void update(PcfAuthBlockEntity entity, Long id, CompanyInfo company) {
        // When both arguments are null there is nothing to copy, so the entity is left untouched.
        // Otherwise the entity itself must be non-null.
        if (id == null && company == null) {
            return;
        }

        if (id != null) {
            entity.setId(id);
        }

        if (company != null) {
            entity.setCompanyId(company.getCompanyId());
            entity.setSysOrgId(company.getSysOrgId());
            entity.setCompanyTaxNo(company.getCompanyTaxNo());
            entity.setCompanyName(company.getCompanyName());
        }
    }

    @Override
    public PcfAuthBlockEntity updateMap(CreateAuthBlock request, Long id, CompanyInfo company) {
        if (request == null && id == null && company == null) {
            return null;
        }

        PcfAuthBlockEntity pcfAuthBlockEntity = new PcfAuthBlockEntity();

        if (request != null) {
            pcfAuthBlockEntity.setUpdateUserId(request.getCreateUserId());
            pcfAuthBlockEntity.setUpdateUserName(request.getCreateUserName());
            pcfAuthBlockEntity.setBlockRemark(request.getBlockRemark());
            pcfAuthBlockEntity.setStatus(request.getStatus());
        }

        if (id != null) {
            pcfAuthBlockEntity.setId(id);
        }

        // Only the tax number and name are copied from the company. The companyId and sysOrgId
        // fields stay null, in line with the interface's ignore list.
        if (company != null) {
            pcfAuthBlockEntity.setCompanyTaxNo(company.getCompanyTaxNo());
            pcfAuthBlockEntity.setCompanyName(company.getCompanyName());
        }

        // The update time is set to now for every non-null result, whichever arguments were given.
        pcfAuthBlockEntity.setUpdateTime(new Date());

        return pcfAuthBlockEntity;
    }

    @Override
    public FindAuthBlockDetail map(FindAuthBlockPram pram, Integer status, String blockRemark) {
        if (pram == null && status == null && blockRemark == null) {
            return null;
        }

        FindAuthBlockDetail findAuthBlockDetail = new FindAuthBlockDetail();

        if (pram != null) {
            findAuthBlockDetail.setGroupId(pram.getGroupId());
            findAuthBlockDetail.setCompanyId(pram.getCompanyId());
            findAuthBlockDetail.setCompanyTaxNo(pram.getCompanyTaxNo());
        }

        // A null status or remark leaves the detail's field at its default instead of overwriting
        // it.
        if (status != null) {
            findAuthBlockDetail.setStatus(status);
        }

        if (blockRemark != null) {
            findAuthBlockDetail.setBlockRemark(blockRemark);
        }

        return findAuthBlockDetail;
    }

    @Override
    public List<AuthBlock> map(List<PcfAuthBlockEntity> entity) {
        // A null list gives null, while an empty list gives a new empty list. Null elements become
        // null entries through pcfAuthBlockEntityToAuthBlock.
        if (entity == null) {
            return null;
        }

        List<AuthBlock> list = new ArrayList<AuthBlock>(entity.size());
        for (PcfAuthBlockEntity pcfAuthBlockEntity : entity) {
            list.add(pcfAuthBlockEntityToAuthBlock(pcfAuthBlockEntity));
        }

        return list;
    }

    protected AuthBlock pcfAuthBlockEntityToAuthBlock(PcfAuthBlockEntity pcfAuthBlockEntity) {
        if (pcfAuthBlockEntity == null) {
            return null;
        }

        // Status, creator fields and the update user id are not copied into AuthBlock. A null
        // update time becomes an empty string through format.
        AuthBlock authBlock = new AuthBlock();

        authBlock.setId(pcfAuthBlockEntity.getId());
        authBlock.setGroupId(pcfAuthBlockEntity.getGroupId());
        authBlock.setSysOrgId(pcfAuthBlockEntity.getSysOrgId());
        authBlock.setCompanyId(pcfAuthBlockEntity.getCompanyId());
        authBlock.setGroupName(pcfAuthBlockEntity.getGroupName());
        authBlock.setTaxPeriod(pcfAuthBlockEntity.getTaxPeriod());
        authBlock.setUpdateTime(format(pcfAuthBlockEntity.getUpdateTime()));
        authBlock.setBlockRemark(pcfAuthBlockEntity.getBlockRemark());
        authBlock.setCompanyName(pcfAuthBlockEntity.getCompanyName());
        authBlock.setCompanyTaxNo(pcfAuthBlockEntity.getCompanyTaxNo());
        authBlock.setUpdateUserName(pcfAuthBlockEntity.getUpdateUserName());

        return authBlock;
    }
}
