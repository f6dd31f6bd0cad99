/*
 * Validates a config item's JSON payload against a JSON Schema that is loaded from the classpath,
 * using the Justify streaming validator. The constructor stores the item. paramVerify reads the
 * item's jsonData and jsonSchemaPath, streams the data through a validating parser and collects
 * every reported problem into a text buffer; a non-empty buffer means failure. Subclasses call
 * paramVerify first, then add their own checks and read the item back through getBaseRuleItem.
 */
package com.calnelor.purconfig.param.processor;

import com.calnelor.purconfig.client.model.config.item.BaseConfigItemBean;
import com.calnelor.purconfig.common.enums.PurConfigResultCode;
import com.calnelor.purconfig.exception.PurConfigException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import javax.json.stream.JsonParser;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

import lombok.extern.slf4j.Slf4j;
import org.hibernate.validator.HibernateValidator;
import org.leadpony.justify.api.JsonSchema;
import org.leadpony.justify.api.JsonValidationService;
import org.leadpony.justify.api.ProblemHandler;
import org.springframework.util.StringUtils;

@Slf4j
public class ParamProcessor<T extends BaseConfigItemBean> {

    /**
     * The item under validation; it supplies both the JSON text and the schema resource path.
     */
    private T baseRuleItem;

    public ParamProcessor(T baseRuleItem) {
        this.baseRuleItem = baseRuleItem;
    }

    /**
     * 参数校验
     */
    public boolean paramVerify() {
        // Null or empty text in either field skips validation and counts as a pass, so an item
        // without a schema path is never rejected here.
        if (StringUtils.isEmpty(baseRuleItem.getJsonData()) || StringUtils.isEmpty(baseRuleItem.getJsonSchemaPath())) {
            log.warn("##### JsonData{} 或者 JsonSchemaPath:{}; 为空不执行验证，直接返回 true", baseRuleItem.getJsonData(), baseRuleItem.getJsonSchemaPath());
            return true;
        }


        // Receives schema problems; the handler below appends one line per problem, and the
        // buffer's length decides the result after parsing.
        StringBuilder sb = new StringBuilder();

        // The service and schema are created before the try block, so a failure while loading or
        // reading the schema propagates as thrown rather than becoming a PurConfigException.
        JsonValidationService service = JsonValidationService.newInstance();

        // Reads a schema
        JsonSchema schema = service.readSchema(this.getClass().getResourceAsStream(baseRuleItem.getJsonSchemaPath()));

        // Creates a problem handler that collects all the problems found in a JSON document into sb
        ProblemHandler handler = service.createProblemPrinter(
                v -> sb.append(v).append(System.getProperty("line.separator"))
        );

        // Creates a parser that performs validation and reports problems to the handler
        ByteArrayInputStream inputStream = new ByteArrayInputStream(baseRuleItem.getJsonData().getBytes(StandardCharsets.UTF_8));
        // Schema violations go to the handler and do not stop parsing. Only malformed JSON or a
        // read failure throws, and the catch turns that into PurConfigException with
        // ITEM_JSON_DATA_ERROR.
        try (
                JsonParser parser = service.createParser(inputStream, schema, handler)
        ) {
            while (parser.hasNext()) {
                // The parser validates as it advances, so every event must be pulled; stopping
                // early would leave the rest of the document unchecked.
                parser.next(); // Traverse entire document
            }

        } catch (Exception e) {
            log.error("##### paramVerify error : {}", e.getMessage());
            throw new PurConfigException(PurConfigResultCode.ITEM_JSON_DATA_ERROR);
        }

        // Each reported problem adds its text plus a line separator, so the buffer is longer than
        // one character whenever any problem was found. For example, one missing required property
        // fails the check and logs the collected text.
        if (sb.length() > 1) {
            log.warn("##### paramVerify json schema 验证不通过：{}", sb);
            return false;
        }

        return true;
    }

    /**
     * 字段校验
     */
    private boolean beanValidate() {
        // failFast(true) makes Hibernate Validator stop at the first constraint violation, so the
        // set holds at most one entry and only that message is logged. A new factory is built on
        // every call.
        ValidatorFactory validatorFactory = Validation.byProvider(HibernateValidator.class)
                .configure().failFast(true).buildValidatorFactory();
        Validator validator = validatorFactory.getValidator();
        Set<ConstraintViolation<T>> set = validator.validate(baseRuleItem);
        if (set.isEmpty()) {
            return true;
        }
        log.warn("##### beanValidate 验证不通过：{}", set.iterator().next().getMessage());
        return false;
    }

    public T getBaseRuleItem() {
        return baseRuleItem;
    }
}
