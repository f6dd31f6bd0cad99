/*
 * Converts simple collection entities into client beans. The list method maps each element in
 * order through entityToMs, which copies the fields one by one. The ratio and the update time are
 * turned into strings on the way.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.client.model.MsSimpleCollection;
import com.calnelor.purconfig.repository.model.PcfSimpleCollectionEntity;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SimpleCollectionMapperImpl implements SimpleCollectionMapper {

    /**
     * A null list gives null and an empty list gives an empty list. A null element becomes a null
     * entry, so size and order are kept.
     */
    @Override
    public List<MsSimpleCollection> entityToMsSimpleCollection(List<PcfSimpleCollectionEntity> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<MsSimpleCollection> list = new ArrayList<>( entityList.size() );
        for ( PcfSimpleCollectionEntity pcfSimpleCollectionEntity : entityList ) {
            list.add( entityToMs( pcfSimpleCollectionEntity ) );
        }

        return list;
    }

    @Override
    public MsSimpleCollection entityToMs(PcfSimpleCollectionEntity entity) {
        if ( entity == null ) {
            return null;
        }

        MsSimpleCollection msSimpleCollection = new MsSimpleCollection();

        msSimpleCollection.setId( entity.getId() );
        msSimpleCollection.setCompanyId( entity.getCompanyId() );
        msSimpleCollection.setCompanyName( entity.getCompanyName() );
        msSimpleCollection.setPeriod( entity.getPeriod() );
        // The ratio is written only when present, using its toString form; a null ratio leaves the
        // bean's ratio unset.
        if ( entity.getRatio() != null ) {
            msSimpleCollection.setRatio( entity.getRatio().toString() );
        }
        msSimpleCollection.setUpdateUserName( entity.getUpdateUserName() );
        // Writes the update time as a string of epoch milliseconds: a time 2000 ms after the epoch
        // becomes "2000".
        msSimpleCollection.setUpdateTime( String.valueOf( entity.getUpdateTime().getTime() ) );

        return msSimpleCollection;
    }
}
