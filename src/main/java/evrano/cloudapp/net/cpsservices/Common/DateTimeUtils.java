/*
 * Formats, parses and converts dates between text patterns, milliseconds and Date objects, with
 * helpers for today's date and day offsets. The pattern constants are meant as format arguments.
 * Parsing and formatting use Locale.ENGLISH, so month names ignore the device language, while
 * getMonth uses the default locale. FormatDate and DateSeperator order day, month and year by the
 * display order and separator held in Smart. Conversions catch their exceptions and fall back to
 * empty text, the current time, 0 or "--" instead of throwing.
 */
package evrano.cloudapp.net.cpsservices.Common;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    public static final String DATE_FORMAT_DDMMMYY = "dd-MMM-yy";
    public static final String DATE_FORMAT_DDMMMYYYY = "dd-MMM-yyyy";
    public static final String DATE_FORMAT_DDMMYYYY_HH_MM_AA = "dd-MM-yyyy hh:mm a";
    public static final String DATE_FORMAT_MMDDYYYY = "MM-dd-yyyy";
    public static final String DATE_FORMAT_DDMMYYYY = "dd-MM-yyyy";
    public static final String DATE_FORMAT_MMMYYYY = "MMM-yyyy";
    public static final String DATE_FORMAT_YYYYMMDD = "yyyy-MM-dd";
    public static final String DATE_FORMAT_YYYYMMDD_HH_mm = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_YYYYMMDD_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_FORMAT_HHMMAA = "hh:mm a";
    public static final String TIME_FORMAT_HHMMSS = "HH:mm:ss";
    public static final String TIME_FORMAT_HHMM = "HH:mm";
    private static final String MONTH_YEAR_DISPLAY_PATTERN = "MM/yyyy";
    private static final String TAG = DateTimeUtils.class.getSimpleName();
    /**
     * These are copied from Smart once, when this class is initialized, so FormatDate does not see
     * later changes to Smart's values, whereas DateSeperator(String) reads Smart directly.
     */
    private static String DateDisplayFormat = Smart.DateDisplayFormat;
    private static String DateSeperator = Smart.DateSeperator;


    /**
     * Zero-pads day and month below 10, so day 5 and month 3 become "05" and "03". It then puts
     * month first for "MDY", year first for "YMD", and day first for any other value. The month is
     * used as given, with no 0-to-1 shift, and the year is not padded.
     */
    public static String FormatDate(int day, int month, int year) {

        String dat = day < 10 ? "0" + day : String.valueOf(day);
        String mon = month < 10 ? "0" + month : String.valueOf(month);

        if (DateDisplayFormat.equalsIgnoreCase("MDY")) {
            return mon + DateSeperator + dat + DateSeperator + year;
        } else if (DateDisplayFormat.equalsIgnoreCase("YMD")) {
            return year + DateSeperator + mon + DateSeperator + dat;
        } else {
            return dat + DateSeperator + mon + DateSeperator + year;
        }
    }


    /**
     * month is a 0-based index into the default locale's short month names, so 0 gives the first
     * month's abbreviation; negative values give an empty string.
     */
    public static String getMonth(int month) {
        if (month >= 0)
            return new DateFormatSymbols().getShortMonths()[month];
        else
            return "";
    }

    /**
     * Parses with currentFormat and re-formats with expectedFormat; for example,
     * DATE_FORMAT_YYYYMMDD to DATE_FORMAT_DDMMMYYYY turns the numeric month into an English
     * abbreviation. Any failure, such as text not matching the pattern, returns an empty string.
     * SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of failing.
     */
    public static String ConvertDateFormat(String currentDate, String currentFormat, String expectedFormat) {

        String date = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(currentFormat, Locale.ENGLISH);
            Date cdate = sdf.parse(currentDate);
            sdf = new SimpleDateFormat(expectedFormat, Locale.ENGLISH);
            date = sdf.format(cdate);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date + "";
    }

    /**
     * A failed parse returns the current moment, so the result alone cannot tell a failure from a
     * real "now".
     */
    public static Date ConvertStringtoDate(String date, String expectedFormat) {

        Date returndate = new Date();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(expectedFormat, Locale.ENGLISH);
            returndate = sdf.parse(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return returndate;
    }


    /**
     * Same steps and the same empty-string fallback as ConvertDateFormat.
     */
    public static String ConverStringtoDateFromQRCode(String currentDate, String currentFormat, String expectedFormat) {

        String date = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(currentFormat, Locale.ENGLISH);
            Date cdate = sdf.parse(currentDate);
            sdf = new SimpleDateFormat(expectedFormat, Locale.ENGLISH);
            date = sdf.format(cdate);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date + "";
    }

    /**
     * Returns 0 when parsing fails; ConvertMiliSecondsToDate turns 0 into "--", so the pair yields
     * "--" for text that could not be read.
     */
    public static long ConvertDateToMiliSeconds(String _date, String pattern) {
        long miliseconds = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            Date date = format.parse(_date);
            miliseconds = date.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return miliseconds;

    }


    /**
     * Zero and negative values, meaning the epoch itself and anything before it, give "--"; other
     * values are formatted in the device's default time zone.
     */
    public static String ConvertMiliSecondsToDate(long _milisecond, String _dateFormat) {

        if (_milisecond > 0) {

            SimpleDateFormat formatter = new SimpleDateFormat(_dateFormat, Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(_milisecond);

            return formatter.format(calendar.getTime());
        } else

            return "--";

    }

    /**
     * Compares at the precision of the given pattern and returns "before", "after" or "equal". The
     * three tests exclude each other, so at most one sets the result. For example, with "HH:mm",
     * "09:30" against "10:00" gives "before". A ParseException leaves the result empty.
     */
    public static String IsDateBeforeAfter(String startdate, String enddate, String dateFormat) {
        String strstatus = "";
        try {
            SimpleDateFormat sdform;
            sdform = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
            Date startTime = sdform.parse(startdate);
            Date endTime = sdform.parse(enddate);

            LogUtils.printVerbose(TAG, sdform.format(startTime));
            LogUtils.printVerbose(TAG, sdform.format(endTime));

            // check if start date is after end date
            if (startTime.after(endTime)) {
                LogUtils.printVerbose(TAG, "Start Date is after End Date");
                strstatus = "after";
            }
            /**
             * check if start date is before end date
             */
            if (startTime.before(endTime)) {
                LogUtils.printVerbose(TAG, "Start Date is before End Date");
                strstatus = "before";
            }
            /**
             * check if start date is equal to end date
             */
            if (startTime.equals(endTime)) {
                LogUtils.printVerbose(TAG, "Start Date is equal End Date");
                strstatus = "equal";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strstatus;
    }

    /**
     * Today in yyyy-MM-dd, taken from the device's default time zone.
     */
    public static String GetTodaysDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD, Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }


    /**
     * A negative _noOfDays gives a past date; Calendar.add carries across month and year ends, so
     * adding 1 to a month's last day gives the next month's first day.
     */
    public static String GetFutureDate(int _noOfDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, _noOfDays);  // number of days to add

        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD, Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Uses slashes and a 24-hour clock, unlike the DATE_FORMAT_* constants.
     */
    public static String getTodaysDateTime() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        String dateTime = format.format(new Date());

        return dateTime;
    }

    /**
     * split treats Smart.DateSeperator as a regular expression. The method assumes three parts:
     * "DMY" keeps their order, "MDY" swaps the first two, and "YMD" reverses all three. Fewer than
     * three parts throws ArrayIndexOutOfBoundsException, and any other display format returns an
     * empty string.
     */
    public static String DateSeperator(String _date) {
        String[] dateArr = _date.split(Smart.DateSeperator);
        if (dateArr.length > 0) {
            if (Smart.DateDisplayFormat.equalsIgnoreCase("DMY")) {
                _date = dateArr[0] + Smart.DateSeperator + dateArr[1] + Smart.DateSeperator + dateArr[2];
                return _date;
            } else if (Smart.DateDisplayFormat.equalsIgnoreCase("MDY")) {
                _date = dateArr[1] + Smart.DateSeperator + dateArr[0] + Smart.DateSeperator + dateArr[2];
                return _date;
            } else if (Smart.DateDisplayFormat.equalsIgnoreCase("YMD")) {
                _date = dateArr[2] + Smart.DateSeperator + dateArr[1] + Smart.DateSeperator + dateArr[0];
                return _date;
            }
        }
        return "";

    }

    /**
     * A days value of 0 gives today; other values shift the date as in GetFutureDate, formatted
     * with the given pattern.
     */
    public static String GetTodaysDate(String format, int days) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.ENGLISH);
        if (days != 0) {
            c.add(Calendar.DATE, days);  // number of days to add
        }
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }


}
