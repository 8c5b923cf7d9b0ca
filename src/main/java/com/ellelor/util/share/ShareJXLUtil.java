/*
 * Builds an old-format .xls spreadsheet export of health readings with the jxl library. initExcel
 * must run first. It builds the shared cell formats, resets the row counter to 2, and replaces any
 * file at the given path with a one-sheet workbook whose row 1 holds the column titles. Each write
 * method then reopens that file, copies it into a writable workbook aimed at the same path, and
 * appends one row per record to sheet 0, starting at the static row counter. Because they all
 * share that counter, several write calls after one initExcel stack their rows under one another.
 * Each write method returns without touching the file when its input is null or empty, and it
 * catches its checked exceptions, printing most of them and dropping I/O ones.
 */
package com.ellelor.util.share;

import com.ellelor.db.entity.bg.BGOnlineEntity;
import com.ellelor.db.entity.bp.BPOnlineEntity;
import com.ellelor.db.entity.hs.HSOnlineEntity;
import com.ellelor.db.entity.po.POOnlineEntity;
import com.ellelor.db.entity.th.THOnlineEntity;
import com.ihealthlabs.MyVitalsPro.R;

import app.core.business.common.history.share.AmShareRow;
import app.util.AppUtils2;
import app.util.HealthUtils;
import app.util.TimeUtils;
import app.util.TrendBeanFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * xls数据分享 工具类
 * <p>
 * 专门用于xls的数据写入
 */
public class ShareJXLUtil {
    public static int index = 1;

    /**
     * Next sheet row to fill, shared by every write method and every caller, so exports must run
     * one at a time. initExcel resets it to 2 because row 0 is the merged top row and row 1 holds
     * the titles. Each record written advances it by one. For example, after initExcel and a
     * three-item BP export it is 5, and a BG export that follows starts at row 5.
     */
    public static int row = 2;

    // 字体设置
    public static WritableFont arial14font;
    public static WritableFont arial10font;
    public static WritableFont arial12font;

    /**
     * These formats stay null until format() has run, and initExcel calls it. The write methods
     * use arial12format without building it, so they rely on initExcel having been called first.
     */
    public static WritableCellFormat arial14format;
    public static WritableCellFormat arial10format;
    public static WritableCellFormat arial12format;

    /**
     * UTF编码方式
     */
    public static final String UTF8_ENCODING = "UTF-8";

    // 字体格式化
    public static void format() {
        // Builds new font and format objects on every call, so each initExcel starts fresh. If a
        // setter throws WriteException, the trace is printed and the fields after that point keep
        // their values from the previous call, or null on the first call.
        try {
            arial14font = new WritableFont(WritableFont.ARIAL, 14,
                    WritableFont.BOLD);
            arial14font.setColour(Colour.BLACK);
            arial14format = new WritableCellFormat(arial14font);
            arial14format.setAlignment(Alignment.CENTRE);
            arial14format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial14format.setBackground(Colour.WHITE);

            // This bold 10-point format is the one initExcel uses for the title cells in row 1.
            arial10font = new WritableFont(WritableFont.ARIAL, 10,
                    WritableFont.BOLD);
            arial10format = new WritableCellFormat(arial10font);
            arial10format.setAlignment(Alignment.CENTRE);
            arial10format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial10format.setBackground(Colour.WHITE);

            // Despite the field names, this font is 10-point and not bold. With centring on both
            // axes and thin borders, it formats every data cell the write methods add.
            arial12font = new WritableFont(WritableFont.ARIAL, 10);
            arial12format = new WritableCellFormat(arial12font);
            arial12format.setAlignment(Alignment.CENTRE);
            arial12format.setVerticalAlignment(VerticalAlignment.CENTRE);
            arial12format.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化Excel
     *
     * @param fileName
     * @param titles
     */
    public static void initExcel(String fileName, String[] titles) {
        // Resetting the counter and rebuilding the formats before the file is touched means a new
        // export never continues the row numbering of an earlier one.
        index = 0;
        row = 2;
        format();
        WritableWorkbook workbook = null;
        int i = 0;
        try {
            WorkbookSettings ws = new WorkbookSettings();
            ws.setEncoding(UTF8_ENCODING);
            File file = new File(fileName);
            // An existing file at the path is deleted and recreated empty, so an earlier export at
            // the same path is discarded, not appended to.
            if (!file.exists()) {
                file.createNewFile();
            } else {
                file.delete();
                file.createNewFile();
            }
            // The workbook is only prepared in memory here, aimed at this file. Its contents reach
            // the file at write() below, and close() in finally releases it.
            workbook = Workbook.createWorkbook(file);
            // 设置工作表名字
            WritableSheet sheet = workbook.createSheet("Sheet 1", 0);
            // Merges row 0 across as many columns as there are titles; for example, five titles
            // give cells A1 to E1. titles must be non-null, because its length is read here and a
            // NullPointerException is not among the caught exceptions.
            sheet.mergeCells(0, 0, titles.length - 1, 0);
            // 设置列宽
            sheet.setColumnView(0, 17);
            // Only columns 0 to 4 get explicit widths, in characters. Columns from index 5 on,
            // such as the sixth to eleventh columns used by the AM and HS exports, keep the sheet
            // default.
            sheet.setColumnView(1, 17);
            sheet.setColumnView(2, 15);
            sheet.setColumnView(3, 15);
            sheet.setColumnView(4, 17);

            // Titles go into row 1 from left to right starting at column 0, with i as the column
            // index, while row 0 stays merged above them.
            for (String item : titles) {
                Label label = new Label(i, 1, item, arial10format);
                sheet.addCell(label);
                i++;
            }
            // Writes the header-only workbook so the write methods can read it back from disk
            // later.
            workbook.write();
        } catch (WriteException | IOException e) {
            e.printStackTrace();
        } finally {
            if (workbook != null) {
                try {
                    // Closing in finally releases the file even when adding a title cell fails; a
                    // failure while closing is only printed.
                    workbook.close();
                } catch (WriteException | IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 写入am list数据
     *
     * @param datas
     * @param fileName
     */
    public static void writeAMListToExcel(List<AmShareRow> datas, String fileName) {
        // A null or empty list leaves both the file and the row counter unchanged.
        if (datas != null && datas.size() > 0) {
            WritableWorkbook book = null;
            InputStream is = null;
            try {
                WorkbookSettings ws = new WorkbookSettings();
                ws.setEncoding(UTF8_ENCODING);
                is = new FileInputStream(new File(fileName));
                // The file created by initExcel is parsed into rwb, and the writable copy is built
                // from it and aimed at the same path. Writing the copy therefore replaces the file
                // with the old rows plus the new ones.
                Workbook rwb = Workbook.getWorkbook(is);
                book = Workbook.createWorkbook(new File(fileName), rwb); // 创建可写入的Excel工作簿
                // Only the first sheet is used, which is the one initExcel created.
                WritableSheet sheet = book.getSheet(0);

                // Each item fills one row across columns 0 to 9, starting at the shared row
                // counter.
                for (int i = 0; i < datas.size(); i++) {
                    AmShareRow datasItem = datas.get(i);
                    // The date and the clock time of the same timestamp go in separate columns,
                    // one from formatMediumDate and the other from formatLocalTime.
                    sheet.addCell(new Label(0, row, TimeUtils.formatMediumDate(datasItem.date), arial12format)); // 加入测量时间

                    sheet.addCell(new Label(1, row, TimeUtils.formatLocalTime(datasItem.date), arial12format)); // 加入时间

                    // A numeric field gets a space and a localized unit from the string resources;
                    // for example, steps of 8000 gives 8000, a space, then the app_am_steps text.
                    sheet.addCell(new Label(2, row, datasItem.steps + " " + AppUtils2.getString2(R.string.app_am_steps), arial12format)); // 加入步数


                    // distance and sleep are written as given, with their units already in the text.
                    sheet.addCell(new Label(3, row, datasItem.distance, arial12format)); // 加入距离

                    sheet.addCell(new Label(4, row, datasItem.sleep, arial12format)); // 加入卡路里数

                    // Columns 5 to 8 take allCalories, sport, walkCal and swim in that order, each
                    // followed by a space and the app_am_kcal string, so all four read as energy
                    // amounts.
                    sheet.addCell(new Label(5, row, datasItem.allCalories + " " + AppUtils2.getString2(R.string.app_am_kcal), arial12format)); // 加入卡路里

                    sheet.addCell(new Label(6, row, datasItem.sport + " " + AppUtils2.getString2(R.string.app_am_kcal), arial12format)); // 加入卡路里脂肪

                    sheet.addCell(new Label(7, row, datasItem.walkCal + " " + AppUtils2.getString2(R.string.app_am_kcal), arial12format)); // 加入卡路里碳水

                    sheet.addCell(new Label(8, row, datasItem.swim + " " + AppUtils2.getString2(R.string.app_am_kcal), arial12format)); // 加入卡路里蛋白质

                    // The note ends the row in column 9, past the five columns whose widths
                    // initExcel set.
                    sheet.addCell(new Label(9, row, datasItem.note, arial12format)); // 加入备注


                    // The static counter advances, not a local one, which is what lets a later
                    // write call continue below these rows.
                    row++;
                }
                // The copy is written only after every row is added. If addCell throws, this write
                // is skipped, yet row has already advanced for the rows added before the failure.
                book.write(); // 写入数据
            } catch (BiffException | WriteException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // I/O errors are ignored here
            } finally {
                // The writable book is closed before the input stream. Each close has its own try,
                // so a failure in the first still lets the second run.
                if (book != null) {
                    try {
                        book.close();
                    } catch (WriteException | IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }


    /**
     * 活动数据（没有游泳数据）
     *
     * @param fileName
     * @param maps
     */
    public static void writeAmDatasNoSwimToExcel(String fileName, ArrayList<Map<String, String>> maps) {
        // Each map becomes one row. Its values are taken as finished text, so no unit or number
        // formatting is added here, unlike in the list-based methods.
        if (maps != null && maps.size() > 0) {
            WritableWorkbook book = null;
            InputStream is = null;
            try {
                WorkbookSettings ws = new WorkbookSettings();
                ws.setEncoding(UTF8_ENCODING);
                is = new FileInputStream(new File(fileName));
                Workbook rwb = Workbook.getWorkbook(is);
                book = Workbook.createWorkbook(new File(fileName), rwb); // 创建可写入的Excel工作簿
                WritableSheet sheet = book.getSheet(0);

                // Seven columns per row, 0 to 6, are filled by fixed keys. A key missing from a
                // map makes map.get return null, which is handed to Label unchanged.
                for (Map<String, String> map : maps) {
                    sheet.addCell(new Label(0, row, map.get("share_am_date"), arial12format)); // 加入日期时间
                    sheet.addCell(new Label(1, row, map.get("share_am_activity_time"), arial12format)); // 加入活动时长
                    sheet.addCell(new Label(2, row, map.get("share_am_steps"), arial12format)); // 加入步数
                    sheet.addCell(new Label(3, row, map.get("share_am_distance"), arial12format)); // 加入距离
                    sheet.addCell(new Label(4, row, map.get("share_am_sleep_time"), arial12format)); // 加入睡眠时间
                    sheet.addCell(new Label(5, row, map.get("share_am_calories"), arial12format)); // 加入卡路里
                    sheet.addCell(new Label(6, row, map.get("share_am_note"), arial12format)); // 加入注释
                    row++;
                }
                // Written once after the whole list, like the other exports, so a thrown
                // WriteException leaves the rows added so far unwritten while row has still
                // advanced.
                book.write();
            } catch (BiffException | WriteException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // I/O errors are ignored here
            } finally {
                if (book != null) {
                    try {
                        book.close();
                    } catch (WriteException | IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 包含了游泳数据
     *
     * @param fileName
     * @param maps
     */
    public static void writeAmDatasWithSwimToExcel(String fileName, ArrayList<Map<String, String>> maps) {
        if (maps != null && maps.size() > 0) {
            WritableWorkbook book = null;
            InputStream is = null;
            try {
                WorkbookSettings ws = new WorkbookSettings();
                ws.setEncoding(UTF8_ENCODING);
                File file = new File(fileName);
                is = new FileInputStream(file);
                Workbook rwb = Workbook.getWorkbook(is);
                book = Workbook.createWorkbook(new File(fileName), rwb); // 创建可写入的Excel工作簿
                WritableSheet sheet = book.getSheet(0);
                // Follows the same flow as the no-swim export but with ten columns. Swim time,
                // strokes and laps take columns 4 to 6 and push sleep, calories and note to
                // columns 7 to 9.
                for (Map<String, String> map : maps) {
                    sheet.addCell(new Label(0, row, map.get("share_am_date"), arial12format)); // 加入日期时间
                    sheet.addCell(new Label(1, row, map.get("share_am_activity_time"), arial12format)); // 加入活动时长
                    sheet.addCell(new Label(2, row, map.get("share_am_steps"), arial12format)); // 加入步数
                    sheet.addCell(new Label(3, row, map.get("share_am_distance"), arial12format)); // 加入距离
                    sheet.addCell(new Label(4, row, map.get("share_am_swim_time"), arial12format)); // 加入游泳时间
                    sheet.addCell(new Label(5, row, map.get("share_am_swim_strokes"), arial12format)); // 加入游泳划水次数
                    sheet.addCell(new Label(6, row, map.get("share_am_swim_laps"), arial12format)); // 加入游泳趟数
                    sheet.addCell(new Label(7, row, map.get("share_am_sleep_time"), arial12format)); // 加入睡眠时间
                    sheet.addCell(new Label(8, row, map.get("share_am_calories"), arial12format)); // 加入卡路里消耗
                    sheet.addCell(new Label(9, row, map.get("share_am_note"), arial12format)); // 加入注释
                    row++;
                }
                book.write();
            } catch (BiffException | WriteException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // I/O errors are ignored here
            } finally {
                if (book != null) {
                    try {
                        book.close();
                    } catch (WriteException | IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * bg数据写入
     *
     * @param bgOnlineList
     * @param fileName
     */
    public static void writeBGListToExcel(List<BGOnlineEntity> bgOnlineList, String fileName) {
        if (bgOnlineList != null && bgOnlineList.size() > 0) {
            WritableWorkbook book = null;
            InputStream is = null;
            try {
                is = new FileInputStream(new File(fileName));
                // Reads the workbook from the path initExcel prepared; a missing file raises an
                // I/O error here, which is dropped, so nothing is written.
                Workbook rwb = Workbook.getWorkbook(is);
                book = Workbook.createWorkbook(new File(fileName), rwb); // 创建可写入的Excel工作簿
                WritableSheet sheet = book.getSheet(0);

                // Four columns per reading: date, time, value and note.
                for (int i = 0; i < bgOnlineList.size(); i++) {
                    BGOnlineEntity bgEntity = bgOnlineList.get(i);
                    sheet.addCell(new Label(0, row, TimeUtils.formatMediumDate(bgEntity.getMeasureTime()), arial12format)); // 加入测量日期
                    sheet.addCell(new Label(1, row, TimeUtils.formatLocalTime(bgEntity.getMeasureTime()), arial12format)); // 加入测量时间
                    // The value text and its unit both come from TrendBeanFactory and are joined
                    // by one space.
                    sheet.addCell(new Label(2, row, TrendBeanFactory.formatValue(bgEntity.getValue()) + " " + TrendBeanFactory.getBgUnit(), arial12format)); // 加入血糖值
                    sheet.addCell(new Label(3, row, bgEntity.getNote(), arial12format)); // 加入血糖注释
                    row++;
                }
                book.write();
            } catch (BiffException | WriteException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // I/O errors are ignored here
            } finally {
                // Closing uses two separate catch blocks here, but behaves like the combined catch
                // in the other methods, since both print the trace.
                if (book != null) {
                    try {
                        book.close();
                    } catch (WriteException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 写入bp数据
     *
     * @param bpOnlineList
     * @param fileName
     */
    public static void writeBPDatasToExcel(List<BPOnlineEntity> bpOnlineList, String fileName) {
        if (bpOnlineList != null && bpOnlineList.size() > 0) {
            WritableWorkbook book = null;
            InputStream is = null;
            try {
                WorkbookSettings ws = new WorkbookSettings();
                ws.setEncoding(UTF8_ENCODING);
                is = new FileInputStream(new File(fileName));
                Workbook rwb = Workbook.getWorkbook(is);
                book = Workbook.createWorkbook(new File(fileName), rwb); // 创建可写入的Excel工作簿
                WritableSheet sheet = book.getSheet(0);

                // Each reading is fetched from the list again for every column, and the date and
                // time are both derived from the same measure time.
                for (int i = 0; i < bpOnlineList.size(); i++) {
                    String date = TimeUtils.formatMediumDate(bpOnlineList.get(i).getMeasureTime()); // 格式化测量时间
                    String time = TimeUtils.formatLocalTime(bpOnlineList.get(i).getMeasureTime()); // 格式化测量时间
                    sheet.addCell(new Label(0, row, date, arial12format)); // 加入测量日期
                    sheet.addCell(new Label(1, row, time, arial12format)); // 加入测量时间
                    // Systolic and diastolic values each pass through formatPressure, carry the BP
                    // unit after a space, and go in columns 2 and 3.
                    sheet.addCell(new Label(2, row, TrendBeanFactory.formatPressure(bpOnlineList.get(i).getSys()) + " " + TrendBeanFactory.getBpUnit(), arial12format)); // 加入高血压值
                    sheet.addCell(new Label(3, row, TrendBeanFactory.formatPressure(bpOnlineList.get(i).getDia()) + " " + TrendBeanFactory.getBpUnit(), arial12format)); // 加入低血压值
                    // Heart rate is written as is with a space and the beats-per-minute text; for
                    // example, 72 becomes 72, a space, then the app_beats_min string.
                    sheet.addCell(new Label(4, row, bpOnlineList.get(i).getHeart() + " " + AppUtils2.getString2(R.string.app_beats_min), arial12format)); // 加入心率
                    sheet.addCell(new Label(5, row, bpOnlineList.get(i).getNote(), arial12format)); // 加入血压标注(状态，饭前等)
                    row++;
                }
                book.write();
            } catch (BiffException | WriteException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // I/O errors are ignored here
            } finally {
                if (book != null) {
                    try {
                        book.close();
                    } catch (WriteException | IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * hs数据写入
     *
     * @param hsOnlineList
     * @param fileName
     */
    public static void writeHSDatasToExcel(List<HSOnlineEntity> hsOnlineList,
                                           String fileName) {
        // A null or empty list returns at once, leaving the file and the row counter as they were.
        if (hsOnlineList != null && hsOnlineList.size() > 0) {
            WritableWorkbook book = null;
            InputStream is = null;

            try {
                WorkbookSettings ws = new WorkbookSettings();
                ws.setEncoding(UTF8_ENCODING);
                File file = new File(fileName);
                is = new FileInputStream(file);
                Workbook rwb = Workbook.getWorkbook(is);
                book = Workbook.createWorkbook(new File(fileName), rwb); // 创建可写入的Excel工作簿
                WritableSheet sheet = book.getSheet(0);

                for (int i = 0; i < hsOnlineList.size(); i++) {
                    HSOnlineEntity onlineEntity = hsOnlineList.get(i);
                    // Weight is formatted once per entity with that entity's measure type, then
                    // reused by both branches below.
                    String weight = TrendBeanFactory.formatWeightWithType(onlineEntity.getWeight(), onlineEntity.getMeasureType()) + " " + TrendBeanFactory.getWeightUnit();
                    String date = TimeUtils.formatMediumDate(hsOnlineList.get(i)
                            .getMeasureTime());
                    String time = TimeUtils.formatLocalTime(hsOnlineList.get(i)
                            .getMeasureTime());

                    // The match uses equals, so it is exact and case-sensitive; for example, hs4s
                    // would fall to the full branch. getDeviceName() is dereferenced for each
                    // entity, so it must not return null.
                    if (hsOnlineList.get(i).getDeviceName().equals("HS2")
                            || hsOnlineList.get(i).getDeviceName().equals("HS3")
                            || hsOnlineList.get(i).getDeviceName().equals("HS4")
                            || hsOnlineList.get(i).getDeviceName().equals("HS4S")) {
                        // 这些设备只写入体重和bmi，其余为0
                        sheet.addCell(new Label(0, row, date, arial12format)); // 时间
                        sheet.addCell(new Label(1, row, time, arial12format)); // 日期
                        sheet.addCell(new Label(2, row, weight, arial12format)); // 体重
                        sheet.addCell(new Label(3, row, "" + HealthUtils.roundOneDecimal(hsOnlineList.get(i).getBMI()), arial12format)); // BMI
                        // The zero placeholders keep each column's unit style. Percentage units
                        // follow the 0 directly, weight and kcal units follow a space, and
                        // visceral fat gets a bare 0.
                        sheet.addCell(new Label(4, row, "0" + AppUtils2.getString2(R.string.app_percentage_unit), arial12format)); // 水分
                        sheet.addCell(new Label(5, row, "0 " + TrendBeanFactory.getWeightUnit(), arial12format)); // 骨骼
                        sheet.addCell(new Label(6, row, "0" + AppUtils2.getString2(R.string.app_percentage_unit), arial12format)); // 脂肪
                        sheet.addCell(new Label(7, row, "0 " + AppUtils2.getString2(R.string.app_am_kcal), arial12format)); // 每日卡路里摄入
                        sheet.addCell(new Label(8, row, "0 " + TrendBeanFactory.getWeightUnit(), arial12format)); // 肌肉量
                        sheet.addCell(new Label(9, row, "0", arial12format)); // 内脏脂肪
                        sheet.addCell(new Label(10, row,
                                hsOnlineList.get(i).getNote(), arial12format)); // 备注
                        row++;

                    } else {
                        sheet.addCell(new Label(0, row, date, arial12format)); // 时间
                        sheet.addCell(new Label(1, row, time, arial12format)); // 日期
                        sheet.addCell(new Label(2, row, weight, arial12format)); // 体重
                        sheet.addCell(new Label(3, row, "" + HealthUtils.roundOneDecimal(hsOnlineList.get(i).getBMI()), arial12format)); // BMI
                        // Water and fat are joined straight onto the percentage unit with no
                        // space, matching the zero placeholders in the other branch.
                        sheet.addCell(new Label(4, row, hsOnlineList.get(i).getWater() + AppUtils2.getString2(R.string.app_percentage_unit), arial12format)); // 水分
                        // Bone and muscle go through formatWeightWithType with the entity's
                        // measure type, like weight, and carry the weight unit after a space.
                        sheet.addCell(new Label(5, row, TrendBeanFactory.formatWeightWithType(hsOnlineList.get(i).getBone(), hsOnlineList.get(i).getMeasureType()) + " " + TrendBeanFactory.getWeightUnit(), arial12format)); // 骨骼
                        sheet.addCell(new Label(6, row, hsOnlineList.get(i).getFat() + AppUtils2.getString2(R.string.app_percentage_unit), arial12format)); // 脂肪
                        // The int cast drops any fraction of the daily calorie intake; for
                        // example, 1850.7 becomes 1850 before a space and the kcal string are
                        // added.
                        sheet.addCell(new Label(7, row, (int) hsOnlineList.get(i).getDci() + " " + AppUtils2.getString2(R.string.app_am_kcal), arial12format)); // 每日卡路里摄入

                        sheet.addCell(new Label(8, row, TrendBeanFactory.formatWeightWithType(hsOnlineList.get(i).getMuscle(), hsOnlineList.get(i).getMeasureType()) + " " + TrendBeanFactory.getWeightUnit(), arial12format)); // 肌肉量

                        // The visceral fat level goes through HealthUtils.roundOneDecimal and
                        // becomes text by concatenation with an empty string, the same way BMI is
                        // written in column 3.
                        sheet.addCell(new Label(9, row,
                                ""
                                        + HealthUtils.roundOneDecimal(hsOnlineList
                                        .get(i).getVisceraFatLevel()), arial12format)); // 内脏脂肪

                        sheet.addCell(new Label(10, row,
                                hsOnlineList.get(i).getNote(), arial12format)); // 备注
                        // Both branches advance row exactly once, so every entity takes one row
                        // whichever layout it gets.
                        row++;
                    }
                }
                book.write();
            } catch (BiffException | WriteException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // I/O errors are ignored here
            } finally {
                if (book != null) {
                    try {
                        book.close();
                    } catch (WriteException | IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * po数据写入
     *
     * @param poOnlineList
     * @param fileName
     */
    public static void writePODatasToExcel(List<POOnlineEntity> poOnlineList, String fileName) {
        if (poOnlineList != null && poOnlineList.size() > 0) {
            WritableWorkbook book = null;
            InputStream is = null;
            try {
                WorkbookSettings ws = new WorkbookSettings();
                ws.setEncoding(UTF8_ENCODING);
                is = new FileInputStream(new File(fileName));
                Workbook rwb = Workbook.getWorkbook(is);
                book = Workbook.createWorkbook(new File(fileName), rwb); // 创建可写入的Excel工作簿
                WritableSheet sheet = book.getSheet(0);

                // Six columns per reading: date, time, oxygen value, pulse rate, PI and note.
                for (int i = 0; i < poOnlineList.size(); i++) {
                    String date = TimeUtils.formatMediumDate(poOnlineList.get(i)
                            .getMeasureTime()); // 包过获取格式化时间
                    String time = TimeUtils.formatLocalTime(poOnlineList.get(i)
                            .getMeasureTime()); // 包过格式化的时间
                    sheet.addCell(new Label(0, row, date, arial12format)); // 测量日期
                    sheet.addCell(new Label(1, row, time, arial12format)); // 测量时间
                    // The oxygen value is joined to the percentage unit with no space, whereas the
                    // pulse rate in the next column gets a space before the beats-per-minute text.
                    sheet.addCell(new Label(2, row, poOnlineList.get(i).getPo() + AppUtils2.getString2(R.string.app_percentage_unit), arial12format)); // 血氧值(po)
                    sheet.addCell(new Label(3, row,
                            poOnlineList.get(i).getHeart() + " " + AppUtils2.getString2(R.string.app_beats_min), arial12format)); // 脉率
                    // PI goes through HealthUtils.roundOneDecimal and is turned into text by
                    // concatenation with an empty string.
                    sheet.addCell(new Label(4, row, "" + HealthUtils.roundOneDecimal(poOnlineList.get(i).getPi()), arial12format)); // 脉率信号强度(PI)
                    sheet.addCell(new Label(5, row, poOnlineList.get(i).getNote(), arial12format)); // pi值备注
                    row++;
                }
                book.write();
            } catch (BiffException | WriteException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // I/O errors are ignored here
            } finally {
                if (book != null) {
                    try {
                        book.close();
                    } catch (WriteException | IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * TH体温数据写入
     *
     * @param thOnlineList
     * @param fileName
     */
    public static void writeThermDatasToExcel(List<THOnlineEntity> thOnlineList, String fileName) {
        if (thOnlineList != null && thOnlineList.size() > 0) {
            WritableWorkbook book = null;
            InputStream is = null;
            try {
                WorkbookSettings ws = new WorkbookSettings();
                ws.setEncoding(UTF8_ENCODING);
                is = new FileInputStream(new File(fileName));
                Workbook rwb = Workbook.getWorkbook(is);
                book = Workbook.createWorkbook(new File(fileName), rwb); // 创建可写入的Excel工作簿
                WritableSheet sheet = book.getSheet(0);

                // Only three columns are filled per reading, so any title columns after column 2
                // stay empty for this export.
                for (int i = 0; i < thOnlineList.size(); i++) {
                    String date = TimeUtils.formatMediumDate(thOnlineList.get(i).getMeasureTime()); // 测量时间
                    String time = TimeUtils.formatLocalTime(thOnlineList.get(i).getMeasureTime()); // 时间
                    sheet.addCell(new Label(0, row, date, arial12format)); // 测量日期
                    sheet.addCell(new Label(1, row, time, arial12format)); // 测量时间
                    // The temperature text and its unit both come from TrendBeanFactory and are
                    // joined by one space.
                    sheet.addCell(new Label(2, row, TrendBeanFactory.formatThermValue(thOnlineList.get(i).getTh()) + " " + TrendBeanFactory.getTempUnit(), arial12format)); // 加入体温值
                    row++;
                }
                // Nothing is returned, so a caller cannot tell whether these rows reached the
                // file. Failures show only as a printed trace, or not at all for I/O errors.
                book.write();
            } catch (BiffException | WriteException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // I/O errors are ignored here
            } finally {
                if (book != null) {
                    try {
                        book.close();
                    } catch (WriteException | IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
