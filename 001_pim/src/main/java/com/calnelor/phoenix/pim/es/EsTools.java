/*
 * Turns filter groups into one Elasticsearch bool query. Each group becomes a nested bool of must
 * and mustNot clauses, and that nested query is added to the outer query as a should clause. The
 * class is stateless and has only static methods.
 */
package com.calnelor.phoenix.pim.es;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;

import java.util.Arrays;
import java.util.List;

import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;

/**
 * Builds the index query of invoice filters: the groups are or-ed, the parameters of a group
 * and-ed. Conditions: eq, ne, in and notIn (values joined by '#'), like, gt, gte, lt, lte and
 * between ("from#to").
 */
public class EsTools {

    public static QueryBuilder getQueryBuilderByGroups(List<MsPimInvoiceParamGroup> paramGroups) {
        BoolQueryBuilder query = QueryBuilders.boolQuery();
        // With no groups the query matches every document, so an empty filter list returns all
        // indexed entries.
        if (paramGroups == null || paramGroups.isEmpty()) {
            return query.must(QueryBuilders.matchAllQuery());
        }
        for (MsPimInvoiceParamGroup group : paramGroups) {
            BoolQueryBuilder groupQuery = QueryBuilders.boolQuery();
            // A group with no parameters stays an empty bool query, which matches every document
            // and so makes the whole query match everything.
            for (MsPimInvoiceParam param : group.getParams()) {
                addParam(groupQuery, param.getParamKey(), param.getParamCondition(), param.getParamValue());
            }
            query.should(groupQuery);
        }
        // At least one group must match. For example, groups [status eq 1] and [amount gt 100]
        // match any document that has either.
        return query.minimumShouldMatch(1);
    }

    private static void addParam(BoolQueryBuilder query, String key, String condition, String value) {
        // A null condition counts as eq, and any condition not listed below also ends in the
        // default term query.
        switch (condition == null ? "eq" : condition) {
            case "ne":
                query.mustNot(QueryBuilders.termQuery(key, value));
                break;
            case "in":
                // For example, the value a#b#c becomes the terms a, b and c, and any one of them
                // may match.
                query.must(QueryBuilders.termsQuery(key, Arrays.asList(value.split("#"))));
                break;
            case "notIn":
                query.mustNot(QueryBuilders.termsQuery(key, Arrays.asList(value.split("#"))));
                break;
            case "like":
                // Puts * on both sides of the value, giving a substring match; a * or ? inside the
                // value also acts as a wildcard.
                query.must(QueryBuilders.wildcardQuery(key, "*" + value + "*"));
                break;
            case "gt":
                query.must(QueryBuilders.rangeQuery(key).gt(value));
                break;
            case "gte":
                query.must(QueryBuilders.rangeQuery(key).gte(value));
                break;
            case "lt":
                query.must(QueryBuilders.rangeQuery(key).lt(value));
                break;
            case "lte":
                query.must(QueryBuilders.rangeQuery(key).lte(value));
                break;
            case "between":
                String[] range = value.split("#");
                // For example, 100#200 gives gte 100 and lte 200, while 100 alone leaves the upper
                // bound null, which the range query treats as open.
                query.must(QueryBuilders.rangeQuery(key).gte(range[0]).lte(range.length > 1 ? range[1] : null));
                break;
            default:
                query.must(QueryBuilders.termQuery(key, value));
        }
    }
}
