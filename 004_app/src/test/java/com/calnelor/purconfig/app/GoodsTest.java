/*
 * Drives the goods endpoints end to end with JSON posts and checks each step by listing page 1 of
 * ten rows again. One test creates two goods, finds the desk's id, renames it and deletes it. It
 * then fetches the import template key and imports a three-row sheet in which one row fails. The
 * other test checks that an import with an empty file list is refused with code 10001.
 */
package com.calnelor.purconfig.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Goods: create, list, change, delete, the import template and an Excel import. */
class GoodsTest extends AppTestBase {

    private static final String LIST = """
            {"pageIndex":1,"pageSize":10}""";

    @Test
    void createListChangeDeleteAndImport() throws IOException {
        post("/goods/createGoodsInfo", Map.of("goodsName", "Pen", "goodsTaxShort", "文具", "taxBusinessType", "1"));
        post("/goods/createGoodsInfo", Map.of("goodsName", "Desk", "goodsTaxShort", "家具", "taxBusinessType", "1"));
        JsonNode list = post("/goods/listGoodsInfo", LIST);
        assertThat(list.get("result").findValuesAsText("goodsName")).containsExactlyInAnyOrder("Pen", "Desk");

        // The list order is not fixed, so the desk's id is taken from whichever of the two rows
        // carries its name.
        long desk = list.get("result").get(0).get("goodsName").asText().equals("Desk")
                ? list.get("result").get(0).get("id").asLong() : list.get("result").get(1).get("id").asLong();
        post("/goods/updateGoodsInfo", Map.of("goodsId", desk, "goodsName", "Standing desk", "goodsTaxShort", "家具", "taxBusinessType", "1"));
        post("/goods/deleteGoodsInfo", Map.of("goodsIds", List.of(desk)));
        assertThat(post("/goods/listGoodsInfo", LIST).get("result").findValuesAsText("goodsName")).containsExactly("Pen");

        assertThat(post("/goods/downloadGoodsTemplate", null).get("result").get(0).get("key").asText())
                .isEqualTo("template/import/goodsImportTemplate.xlsx");
        // There is a header and three data rows, and Chair appears twice: Chair and Lamp are added
        // and the repeated Chair is the single failure, so Pen, Chair and Lamp remain.
        JsonNode imported = post("/goods/importGoodsData", Map.of("fileInfoList", List.of(uploadedExcel(
                "商品名称,税编简称,业务类型", "Chair,家具,1", "Lamp,电器,1", "Chair,家具,1"))));
        assertThat(imported.get("result").toString()).isEqualTo("{\"totalCount\":3,\"successCount\":2,\"failCount\":1}");
        assertThat(post("/goods/listGoodsInfo", LIST).get("result").findValuesAsText("goodsName"))
                .containsExactlyInAnyOrder("Pen", "Chair", "Lamp");
    }

    @Test
    void importWithoutFileIsRefused() throws IOException {
        assertThat(post("/goods/importGoodsData", Map.of("fileInfoList", List.of())).get("code").asInt()).isEqualTo(10001);
    }
}
