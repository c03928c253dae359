/*
 * Renders an .xls workbook as HTML text and widens its tables to the full page width.
 */
package com.brinotia.tool.office.excel.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.hssf.converter.ExcelToHtmlConverter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Excel 内容转换：把 .xls 工作簿转为 HTML 表格
 */
public class ContentUtils {

    public static String transfer(InputStream inputStream) throws IOException, ParserConfigurationException, TransformerException {
        // HSSFWorkbook parses only the binary .xls format, and the workbook is closed however the
        // method exits.
        try (HSSFWorkbook workbook = new HSSFWorkbook(inputStream)) {
            // The converter fills an empty DOM document, which the transformer then serialises.
            ExcelToHtmlConverter converter = new ExcelToHtmlConverter(
                    DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
            converter.processWorkbook(workbook);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The HTML output method writes HTML syntax rather than XML, for example no
            // self-closing empty elements.
            transformer.setOutputProperty(OutputKeys.METHOD, "html");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(converter.getDocument()), new StreamResult(writer));
            return writer.toString();
        }
    }

    /**
     * 表格宽度铺满
     */
    public static String setTableWidth(String content) {
        // Adds the attribute to every occurrence, e.g. <table class="t"> becomes <table
        // width="100%" class="t">.
        return content.replace("<table", "<table width=\"100%\"");
    }

    private ContentUtils() {}
}
