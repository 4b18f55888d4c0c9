/*
 * Models a second login response in which "data" is a single JSON object, parsed by Gson into one
 * Data record of person, company, display and menu fields. Data holds a list of MenuData groups,
 * each with a group id, a title and a list of menudetail items that carry a menu id, a title and
 * four flags named isadd, isedit, isdelete and isview, all kept as strings. Status, message code
 * and message go to BaseEntity through the only constructor, while Gson writes fields straight
 * from their @SerializedName keys. Every level implements Serializable so the whole tree can pass
 * through Java serialization.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MerilCardioLoginEntity extends BaseEntity implements Serializable {
    /**
     * Unlike LoginEntity, "data" must be a JSON object here; an array in that position makes Gson
     * fail the parse, and a missing key leaves arr null.
     */
    @SerializedName("data")
    Data arr;

    /**
     * The only constructor, so app code must supply all four values; Gson builds instances without
     * calling it.
     */
    public MerilCardioLoginEntity(String status, String msgCode, String msg, Data arr) {
        super(status, msgCode, msg);
        this.arr = arr;
    }

    public Data getArr() {
        return arr;
    }

    public void setArr(Data arr) {
        this.arr = arr;
    }

    /**
     * Flags such as isadmin, isprofilepicright and isfirstlogin are kept as the raw JSON strings,
     * so callers compare the text themselves; distributorid is the only numeric field.
     */
    public static class Data implements Serializable {
        @SerializedName("personid")
        public String personid;
        @SerializedName("name")
        public String name;
        @SerializedName("username")
        public String username;
        @SerializedName("profileimage")
        public String profileimage;
        @SerializedName("companyname")
        public String companyname;
        @SerializedName("companyid")
        public String companyid;
        @SerializedName("isadmin")
        public String isadmin;
        @SerializedName("department")
        public String department;
        @SerializedName("parentcompanyid")
        public String parentcompanyid;
        /**
         * Stored as text; a caller needing a number must parse it, so Integer.parseInt("2") gives
         * 2, while empty or non-numeric text throws NumberFormatException.
         */
        @SerializedName("childcompanycount")
        public String childcompanycount;
        /**
         * The JSON key is capitalised "MenuData", and the field shares its name with the nested
         * MenuData type; Java keeps variable and type names apart, so ArrayList<MenuData> here and
         * in the constructor still means the class, while this.MenuData means the field.
         */
        @SerializedName("MenuData")
        public ArrayList<MenuData> MenuData;
        @SerializedName("timeentryduration")
        public String timeentryduration;
        @SerializedName("logo")
        public String logo;
        @SerializedName("isprofilepicright")
        public String isprofilepicright;
        @SerializedName("banner")
        public String banner;
        @SerializedName("isfirstlogin")
        public String isfirstlogin;
        /**
         * Being an int, it reads 0 when the key is absent or null; Gson accepts a number or a
         * numeric string such as "12", and any other text makes the parse fail with
         * JsonSyntaxException.
         */
        @SerializedName("distributorid")
        public int distributorid;
        /**
         * The key is capitalised "DistributorName", unlike most keys around it, and Gson matches
         * keys case-sensitively, so a payload sending "distributorname" would leave this null.
         */
        @SerializedName("DistributorName")
        public String DistributorName;

        /**
         * Takes menuData and distributorName in camel case but stores them in the capitalised
         * fields MenuData and DistributorName; the list is kept by reference, not copied.
         */
        public Data(String personid, String name, String username, String profileimage, String companyname, String companyid, String isadmin, String department, String parentcompanyid, String childcompanycount, ArrayList<MenuData> menuData, String timeentryduration, String logo, String isprofilepicright, String banner, String isfirstlogin, int distributorid, String distributorName) {
            this.personid = personid;
            this.name = name;
            this.username = username;
            this.profileimage = profileimage;
            this.companyname = companyname;
            this.companyid = companyid;
            this.isadmin = isadmin;
            this.department = department;
            this.parentcompanyid = parentcompanyid;
            this.childcompanycount = childcompanycount;
            this.MenuData = menuData;
            this.timeentryduration = timeentryduration;
            this.logo = logo;
            this.isprofilepicright = isprofilepicright;
            this.banner = banner;
            this.isfirstlogin = isfirstlogin;
            this.distributorid = distributorid;
            this.DistributorName = distributorName;
        }

        public String getDistributorName() {
            return DistributorName;
        }

        public void setDistributorName(String distributorName) {
            DistributorName = distributorName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChildcompanycount() {
            return childcompanycount;
        }

        public void setChildcompanycount(String childcompanycount) {
            this.childcompanycount = childcompanycount;
        }

        /**
         * Returns the live list, so changes made through it alter this Data.
         */
        public ArrayList<MenuData> getMenuData() {
            return MenuData;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getDepartment() {
            return department;
        }

        public void setIsadmin(String isadmin) {
            this.isadmin = isadmin;
        }

        public String getIsadmin() {
            return isadmin;
        }

        public void setMenuData(ArrayList<MenuData> menudata) {
            this.MenuData = menudata;
        }

        public String getParentcompanyid() {
            return parentcompanyid;
        }

        public void setParentcompanyid(String parentcompanyid) {
            this.parentcompanyid = parentcompanyid;
        }

        public String getPersonid() {
            return personid;
        }

        public void setPersonid(String personid) {
            this.personid = personid;
        }

        public String getProfileimage() {
            return profileimage;
        }

        public void setProfileimage(String profileimage) {
            this.profileimage = profileimage;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTimeentryduration() {
            return timeentryduration;
        }

        public void setTimeentryduration(String timeentryduration) {
            this.timeentryduration = timeentryduration;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getIsprofilepicright() {
            return isprofilepicright;
        }

        public void setIsprofilepicright(String isprofilepicright) {
            this.isprofilepicright = isprofilepicright;
        }

        public String getIsfirstlogin() {
            return isfirstlogin;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogo() {
            return logo;
        }

        public void setIsfirstlogin(String isfirstlogin) {
            this.isfirstlogin = isfirstlogin;
        }

        public int getDistributorid() {
            return distributorid;
        }

        public void setDistributorid(int distributorid) {
            this.distributorid = distributorid;
        }

        /**
         * One menu group: for example
         * {"groupid":"3","title":"Reports","menudetail":[{"menuid":"9","isview":"1"}]} gives
         * getTitle() "Reports" and one menudetail whose isadd, isedit and isdelete stay null.
         */
        public static class MenuData implements Serializable {
            @SerializedName("groupid")
            public String groupid;
            @SerializedName("title")
            public String title;
            @SerializedName("menudetail")
            public ArrayList<menudetail> menudetail;

            public MenuData() {
            }

            public MenuData(String groupid, String title, ArrayList<menudetail> menudetail) {
                this.groupid = groupid;
                this.title = title;
                this.menudetail = menudetail;
            }

            public ArrayList<menudetail> getMenudetail() {
                return menudetail;
            }

            public void setGroupid(String groupid) {
                this.groupid = groupid;
            }

            public String getGroupid() {
                return groupid;
            }

            public void setMenudetail(ArrayList<menudetail> menudetail) {
                this.menudetail = menudetail;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Lower-case type name, used as written in the list type above; static, so Gson can
             * create it without an enclosing MenuData.
             */
            public static class menudetail implements Serializable {
                @SerializedName("isadd")
                public String isadd;
                @SerializedName("isdelete")
                public String isdelete;
                @SerializedName("title")
                public String title;
                @SerializedName("isview")
                public String isview;
                @SerializedName("menuid")
                public String menuid;
                @SerializedName("isedit")
                public String isedit;

                public menudetail() {
                }

                /**
                 * Parameters come in the order menuid, title, isadd, isedit, isdelete, isview,
                 * which differs from the field order, so positional calls must follow this
                 * signature.
                 */
                public menudetail(String menuid, String title, String isadd, String isedit, String isdelete, String isview) {

                    this.isadd = isadd;
                    this.isdelete = isdelete;
                    this.title = title;
                    this.isview = isview;
                    this.menuid = menuid;
                    this.isedit = isedit;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getIsadd() {
                    return isadd;
                }

                public void setIsadd(String isadd) {
                    this.isadd = isadd;
                }

                public String getIsdelete() {
                    return isdelete;
                }

                public void setIsdelete(String isdelete) {
                    this.isdelete = isdelete;
                }

                public String getIsedit() {
                    return isedit;
                }

                public void setIsedit(String isedit) {
                    this.isedit = isedit;
                }

                public String getIsview() {
                    return isview;
                }

                public void setIsview(String isview) {
                    this.isview = isview;
                }

                public String getMenuid() {
                    return menuid;
                }

                public void setMenuid(String menuid) {
                    this.menuid = menuid;
                }
            }
        }
    }
}
