package com.cydenex.ocen.man.maint_exec.persistence;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Holds one row, with three fields per column: the value, a null flag and a modified flag. Null
 * flags start true and modified flags start false, so a new instance reports every column as null
 * and unmodified until a setter runs. A long or boolean value field cannot itself be null, so for
 * those columns the null flag is the only record of an SQL NULL.
 */
public class CenmanEmAcMtoSimulation {
   /**
   * Actual value for MAINTENANCE_GROUP1 column.
   */
   private String maintenanceGroup1;
   /**
   * Indicates if MAINTENANCE_GROUP1 column value is null.
   */
   private boolean maintenanceGroup1Null = true;
   /**
   * Indicates if MAINTENANCE_GROUP1 value was modified.
   */
   private boolean maintenanceGroup1Modified;
   /**
   * Actual value for MAINTENANCE_GROUP2 column.
   */
   private String maintenanceGroup2;
   /**
   * Indicates if MAINTENANCE_GROUP2 column value is null.
   */
   private boolean maintenanceGroup2Null = true;
   /**
   * Indicates if MAINTENANCE_GROUP2 value was modified.
   */
   private boolean maintenanceGroup2Modified;
   /**
   * Actual value for MAINTENANCE_GROUP3 column.
   */
   private String maintenanceGroup3;
   /**
   * Indicates if MAINTENANCE_GROUP3 column value is null.
   */
   private boolean maintenanceGroup3Null = true;
   /**
   * Indicates if MAINTENANCE_GROUP3 value was modified.
   */
   private boolean maintenanceGroup3Modified;
   /**
   * Actual value for MAINTENANCE_GROUP4 column.
   */
   private String maintenanceGroup4;
   /**
   * Indicates if MAINTENANCE_GROUP4 column value is null.
   */
   private boolean maintenanceGroup4Null = true;
   /**
   * Indicates if MAINTENANCE_GROUP4 value was modified.
   */
   private boolean maintenanceGroup4Modified;
   /**
   * Actual value for MAINTENANCE_GROUP5 column.
   */
   private String maintenanceGroup5;
   /**
   * Indicates if MAINTENANCE_GROUP5 column value is null.
   */
   private boolean maintenanceGroup5Null = true;
   /**
   * Indicates if MAINTENANCE_GROUP5 value was modified.
   */
   private boolean maintenanceGroup5Modified;
   /**
   * Actual value for COD_CONDIT_OP1 column.
   */
   private String codConditOp1;
   /**
   * Indicates if COD_CONDIT_OP1 column value is null.
   */
   private boolean codConditOp1Null = true;
   /**
   * Indicates if COD_CONDIT_OP1 value was modified.
   */
   private boolean codConditOp1Modified;
   /**
   * Actual value for COD_CONDIT_OP2 column.
   */
   private String codConditOp2;
   /**
   * Indicates if COD_CONDIT_OP2 column value is null.
   */
   private boolean codConditOp2Null = true;
   /**
   * Indicates if COD_CONDIT_OP2 value was modified.
   */
   private boolean codConditOp2Modified;
   /**
   * Actual value for COD_CONDIT_OP3 column.
   */
   private String codConditOp3;
   /**
   * Indicates if COD_CONDIT_OP3 column value is null.
   */
   private boolean codConditOp3Null = true;
   /**
   * Indicates if COD_CONDIT_OP3 value was modified.
   */
   private boolean codConditOp3Modified;
   /**
   * Actual value for COD_CONDIT_OP4 column.
   */
   private String codConditOp4;
   /**
   * Indicates if COD_CONDIT_OP4 column value is null.
   */
   private boolean codConditOp4Null = true;
   /**
   * Indicates if COD_CONDIT_OP4 value was modified.
   */
   private boolean codConditOp4Modified;
   /**
   * Actual value for COD_CONDIT_OP5 column.
   */
   private String codConditOp5;
   /**
   * Indicates if COD_CONDIT_OP5 column value is null.
   */
   private boolean codConditOp5Null = true;
   /**
   * Indicates if COD_CONDIT_OP5 value was modified.
   */
   private boolean codConditOp5Modified;
   /**
   * Actual value for PM_DEACTIVATED column.
   */
   private boolean pmDeactivated;
   /**
   * Indicates if PM_DEACTIVATED column value is null.
   */
   private boolean pmDeactivatedNull = true;
   /**
   * Indicates if PM_DEACTIVATED value was modified.
   */
   private boolean pmDeactivatedModified;
   /**
   * Actual value for RELATION_GROUP column.
   */
   private long relationGroup;
   /**
   * Indicates if RELATION_GROUP column value is null.
   */
   private boolean relationGroupNull = true;
   /**
   * Indicates if RELATION_GROUP value was modified.
   */
   private boolean relationGroupModified;
   /**
   * Actual value for LABOUR_CATEGORY1 column.
   */
   private String labourCategory1;
   /**
   * Indicates if LABOUR_CATEGORY1 column value is null.
   */
   private boolean labourCategory1Null = true;
   /**
   * Indicates if LABOUR_CATEGORY1 value was modified.
   */
   private boolean labourCategory1Modified;
   /**
   * Actual value for LABOUR_CATEGORY2 column.
   */
   private String labourCategory2;
   /**
   * Indicates if LABOUR_CATEGORY2 column value is null.
   */
   private boolean labourCategory2Null = true;
   /**
   * Indicates if LABOUR_CATEGORY2 value was modified.
   */
   private boolean labourCategory2Modified;
   /**
   * Actual value for LABOUR_CATEGORY3 column.
   */
   private String labourCategory3;
   /**
   * Indicates if LABOUR_CATEGORY3 column value is null.
   */
   private boolean labourCategory3Null = true;
   /**
   * Indicates if LABOUR_CATEGORY3 value was modified.
   */
   private boolean labourCategory3Modified;
   /**
   * Actual value for PM_EVENT1 column.
   */
   private String pmEvent1;
   /**
   * Indicates if PM_EVENT1 column value is null.
   */
   private boolean pmEvent1Null = true;
   /**
   * Indicates if PM_EVENT1 value was modified.
   */
   private boolean pmEvent1Modified;
   /**
   * Actual value for PM_EVENT2 column.
   */
   private String pmEvent2;
   /**
   * Indicates if PM_EVENT2 column value is null.
   */
   private boolean pmEvent2Null = true;
   /**
   * Indicates if PM_EVENT2 value was modified.
   */
   private boolean pmEvent2Modified;
   /**
   * Actual value for PM_EVENT3 column.
   */
   private String pmEvent3;
   /**
   * Indicates if PM_EVENT3 column value is null.
   */
   private boolean pmEvent3Null = true;
   /**
   * Indicates if PM_EVENT3 value was modified.
   */
   private boolean pmEvent3Modified;
   /**
   * Actual value for PM_EVENT_DATE1 column.
   */
   private Date pmEventDate1;
   /**
   * Indicates if PM_EVENT_DATE1 column value is null.
   */
   private boolean pmEventDate1Null = true;
   /**
   * Indicates if PM_EVENT_DATE1 value was modified.
   */
   private boolean pmEventDate1Modified;
   /**
   * Actual value for PM_EVENT_DATE2 column.
   */
   private Date pmEventDate2;
   /**
   * Indicates if PM_EVENT_DATE2 column value is null.
   */
   private boolean pmEventDate2Null = true;
   /**
   * Indicates if PM_EVENT_DATE2 value was modified.
   */
   private boolean pmEventDate2Modified;
   /**
   * Actual value for PM_EVENT_DATE3 column.
   */
   private Date pmEventDate3;
   /**
   * Indicates if PM_EVENT_DATE3 column value is null.
   */
   private boolean pmEventDate3Null = true;
   /**
   * Indicates if PM_EVENT_DATE3 value was modified.
   */
   private boolean pmEventDate3Modified;
   /**
   * Actual value for FLG_OWN_LABOUR column.
   */
   private boolean flgOwnLabour;
   /**
   * Indicates if FLG_OWN_LABOUR column value is null.
   */
   private boolean flgOwnLabourNull = true;
   /**
   * Indicates if FLG_OWN_LABOUR value was modified.
   */
   private boolean flgOwnLabourModified;
   /**
   * Actual value for FLG_EXTERNAL_LABOUR column.
   */
   private boolean flgExternalLabour;
   /**
   * Indicates if FLG_EXTERNAL_LABOUR column value is null.
   */
   private boolean flgExternalLabourNull = true;
   /**
   * Indicates if FLG_EXTERNAL_LABOUR value was modified.
   */
   private boolean flgExternalLabourModified;
   /**
   * Actual value for EXTERNAL_LABOUR1 column.
   */
   private long externalLabour1;
   /**
   * Indicates if EXTERNAL_LABOUR1 column value is null.
   */
   private boolean externalLabour1Null = true;
   /**
   * Indicates if EXTERNAL_LABOUR1 value was modified.
   */
   private boolean externalLabour1Modified;
   /**
   * Actual value for JOB_PROCEDURE column.
   */
   private long jobProcedure;
   /**
   * Indicates if JOB_PROCEDURE column value is null.
   */
   private boolean jobProcedureNull = true;
   /**
   * Indicates if JOB_PROCEDURE value was modified.
   */
   private boolean jobProcedureModified;
   /**
   * Actual value for FLG_INCLUDE_WO column.
   */
   private boolean flgIncludeWo;
   /**
   * Indicates if FLG_INCLUDE_WO column value is null.
   */
   private boolean flgIncludeWoNull = true;
   /**
   * Indicates if FLG_INCLUDE_WO value was modified.
   */
   private boolean flgIncludeWoModified;
   /**
   * Actual value for FLG_INCLUDE_PM column.
   */
   private boolean flgIncludePm;
   /**
   * Sets new value to MAINTENANCE_GROUP1 column represented by field in String format.
   * @param _maintenanceGroup1 new value
   */
   public void setMaintenanceGroup1(final String _maintenanceGroup1){
      this.maintenanceGroup1 = _maintenanceGroup1;
      // The column is marked modified even when the new value equals the old one, for example when
      // "A" is set over "A".
      this.maintenanceGroup1Modified = true;
      // A null argument leaves the column marked null, which has the same effect as
      // setNullMaintenanceGroup1.
      this.maintenanceGroup1Null = (this.maintenanceGroup1 == null);
   }
   /**
   * Sets MAINTENANCE_GROUP1 field to null.
   */
   public void setNullMaintenanceGroup1(){
      this.maintenanceGroup1 = null;
      // The outcome is the same as setMaintenanceGroup1(null): the field is null, the null flag is
      // set and the column is marked modified.
      this.maintenanceGroup1Modified = true;
      this.maintenanceGroup1Null = true;
   }
   /**
   * Check if current value of MAINTENANCE_GROUP1 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullMaintenanceGroup1(){
      // This reads the flag, not the field. It reflects the last setter call, and on a new
      // instance it returns true.
      return this.maintenanceGroup1Null;
   }
   /**
   * Returns value of MAINTENANCE_GROUP2 column in String format.
   * @return String value
   */
   public String getMaintenanceGroup2(){
      // A Java null and the four-letter text "null" both come back as an empty string, so null, ""
      // and "null" all look the same here. Use isNullMaintenanceGroup2 to tell them apart.
      if ((this.maintenanceGroup2 == null)) return "";
      // The text "null" can be stored through the setter. In that case isNullMaintenanceGroup2
      // returns false while this getter returns "".
      if (this.maintenanceGroup2.equals("null")) return "";
      return maintenanceGroup2;
   }
   /**
   * Sets new value to MAINTENANCE_GROUP2 column represented by field in String format.
   * @param _maintenanceGroup2 new value
   */
   public void setMaintenanceGroup2(final String _maintenanceGroup2){
      // The null flag follows the argument. Passing null marks the column null, while any string,
      // including "" or "null", marks it not null.
      this.maintenanceGroup2 = _maintenanceGroup2;
      this.maintenanceGroup2Modified = true;
      this.maintenanceGroup2Null = (this.maintenanceGroup2 == null);
   }
   /**
   * Sets MAINTENANCE_GROUP2 field to null.
   */
   public void setNullMaintenanceGroup2(){
      this.maintenanceGroup2 = null;
      this.maintenanceGroup2Modified = true;
      this.maintenanceGroup2Null = true;
   }
   /**
   * Check if current value of MAINTENANCE_GROUP2 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullMaintenanceGroup2(){
      return this.maintenanceGroup2Null;
   }
   /**
   * Returns value of MAINTENANCE_GROUP3 column in String format.
   * @return String value
   */
   public String getMaintenanceGroup3(){
      // Java null and the text "null" both return "". Use isNullMaintenanceGroup3 to tell them
      // apart from a stored "".
      if ((this.maintenanceGroup3 == null)) return "";
      if (this.maintenanceGroup3.equals("null")) return "";
      return maintenanceGroup3;
   }
   /**
   * Sets new value to MAINTENANCE_GROUP3 column represented by field in String format.
   * @param _maintenanceGroup3 new value
   */
   public void setMaintenanceGroup3(final String _maintenanceGroup3){
      this.maintenanceGroup3 = _maintenanceGroup3;
      this.maintenanceGroup3Modified = true;
      this.maintenanceGroup3Null = (this.maintenanceGroup3 == null);
   }
   /**
   * Sets MAINTENANCE_GROUP3 field to null.
   */
   public void setNullMaintenanceGroup3(){
      this.maintenanceGroup3 = null;
      this.maintenanceGroup3Modified = true;
      this.maintenanceGroup3Null = true;
   }
   /**
   * Check if current value of MAINTENANCE_GROUP3 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullMaintenanceGroup3(){
      return this.maintenanceGroup3Null;
   }
   /**
   * Returns value of MAINTENANCE_GROUP4 column in String format.
   * @return String value
   */
   public String getMaintenanceGroup4(){
      // Java null and the text "null" both return "". Use isNullMaintenanceGroup4 to tell them
      // apart from a stored "".
      if ((this.maintenanceGroup4 == null)) return "";
      if (this.maintenanceGroup4.equals("null")) return "";
      return maintenanceGroup4;
   }
   /**
   * Sets new value to MAINTENANCE_GROUP4 column represented by field in String format.
   * @param _maintenanceGroup4 new value
   */
   public void setMaintenanceGroup4(final String _maintenanceGroup4){
      this.maintenanceGroup4 = _maintenanceGroup4;
      this.maintenanceGroup4Modified = true;
      this.maintenanceGroup4Null = (this.maintenanceGroup4 == null);
   }
   /**
   * Sets MAINTENANCE_GROUP4 field to null.
   */
   public void setNullMaintenanceGroup4(){
      this.maintenanceGroup4 = null;
      this.maintenanceGroup4Modified = true;
      this.maintenanceGroup4Null = true;
   }
   /**
   * Check if current value of MAINTENANCE_GROUP4 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullMaintenanceGroup4(){
      return this.maintenanceGroup4Null;
   }
   /**
   * Returns value of MAINTENANCE_GROUP5 column in String format.
   * @return String value
   */
   public String getMaintenanceGroup5(){
      // Java null and the text "null" both return "". Use isNullMaintenanceGroup5 to tell them
      // apart from a stored "".
      if ((this.maintenanceGroup5 == null)) return "";
      if (this.maintenanceGroup5.equals("null")) return "";
      return maintenanceGroup5;
   }
   /**
   * Sets new value to MAINTENANCE_GROUP5 column represented by field in String format.
   * @param _maintenanceGroup5 new value
   */
   public void setMaintenanceGroup5(final String _maintenanceGroup5){
      this.maintenanceGroup5 = _maintenanceGroup5;
      this.maintenanceGroup5Modified = true;
      this.maintenanceGroup5Null = (this.maintenanceGroup5 == null);
   }
   /**
   * Sets MAINTENANCE_GROUP5 field to null.
   */
   public void setNullMaintenanceGroup5(){
      this.maintenanceGroup5 = null;
      this.maintenanceGroup5Modified = true;
      this.maintenanceGroup5Null = true;
   }
   /**
   * Check if current value of MAINTENANCE_GROUP5 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullMaintenanceGroup5(){
      return this.maintenanceGroup5Null;
   }
   /**
   * Returns value of COD_CONDIT_OP1 column in String format.
   * @return String value
   */
   public String getCodConditOp1(){
      // Java null and the text "null" both return "". Use isNullCodConditOp1 to tell them apart
      // from a stored "".
      if ((this.codConditOp1 == null)) return "";
      if (this.codConditOp1.equals("null")) return "";
      return codConditOp1;
   }
   /**
   * Sets new value to COD_CONDIT_OP1 column represented by field in String format.
   * @param _codConditOp1 new value
   */
   public void setCodConditOp1(final String _codConditOp1){
      this.codConditOp1 = _codConditOp1;
      this.codConditOp1Modified = true;
      this.codConditOp1Null = (this.codConditOp1 == null);
   }
   /**
   * Sets COD_CONDIT_OP1 field to null.
   */
   public void setNullCodConditOp1(){
      this.codConditOp1 = null;
      this.codConditOp1Modified = true;
      this.codConditOp1Null = true;
   }
   /**
   * Check if current value of COD_CONDIT_OP1 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullCodConditOp1(){
      return this.codConditOp1Null;
   }
   /**
   * Returns value of COD_CONDIT_OP2 column in String format.
   * @return String value
   */
   public String getCodConditOp2(){
      // Java null and the text "null" both return "". Use isNullCodConditOp2 to tell them apart
      // from a stored "".
      if ((this.codConditOp2 == null)) return "";
      if (this.codConditOp2.equals("null")) return "";
      return codConditOp2;
   }
   /**
   * Sets new value to COD_CONDIT_OP2 column represented by field in String format.
   * @param _codConditOp2 new value
   */
   public void setCodConditOp2(final String _codConditOp2){
      this.codConditOp2 = _codConditOp2;
      this.codConditOp2Modified = true;
      this.codConditOp2Null = (this.codConditOp2 == null);
   }
   /**
   * Sets COD_CONDIT_OP2 field to null.
   */
   public void setNullCodConditOp2(){
      this.codConditOp2 = null;
      this.codConditOp2Modified = true;
      this.codConditOp2Null = true;
   }
   /**
   * Check if current value of COD_CONDIT_OP2 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullCodConditOp2(){
      return this.codConditOp2Null;
   }
   /**
   * Returns value of COD_CONDIT_OP3 column in String format.
   * @return String value
   */
   public String getCodConditOp3(){
      // Java null and the text "null" both return "". Use isNullCodConditOp3 to tell them apart
      // from a stored "".
      if ((this.codConditOp3 == null)) return "";
      if (this.codConditOp3.equals("null")) return "";
      return codConditOp3;
   }
   /**
   * Sets new value to COD_CONDIT_OP3 column represented by field in String format.
   * @param _codConditOp3 new value
   */
   public void setCodConditOp3(final String _codConditOp3){
      this.codConditOp3 = _codConditOp3;
      this.codConditOp3Modified = true;
      this.codConditOp3Null = (this.codConditOp3 == null);
   }
   /**
   * Sets COD_CONDIT_OP3 field to null.
   */
   public void setNullCodConditOp3(){
      this.codConditOp3 = null;
      this.codConditOp3Modified = true;
      this.codConditOp3Null = true;
   }
   /**
   * Check if current value of COD_CONDIT_OP3 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullCodConditOp3(){
      return this.codConditOp3Null;
   }
   /**
   * Returns value of COD_CONDIT_OP4 column in String format.
   * @return String value
   */
   public String getCodConditOp4(){
      // Java null and the text "null" both return "". Use isNullCodConditOp4 to tell them apart
      // from a stored "".
      if ((this.codConditOp4 == null)) return "";
      if (this.codConditOp4.equals("null")) return "";
      return codConditOp4;
   }
   /**
   * Sets new value to COD_CONDIT_OP4 column represented by field in String format.
   * @param _codConditOp4 new value
   */
   public void setCodConditOp4(final String _codConditOp4){
      this.codConditOp4 = _codConditOp4;
      this.codConditOp4Modified = true;
      this.codConditOp4Null = (this.codConditOp4 == null);
   }
   /**
   * Sets COD_CONDIT_OP4 field to null.
   */
   public void setNullCodConditOp4(){
      this.codConditOp4 = null;
      this.codConditOp4Modified = true;
      this.codConditOp4Null = true;
   }
   /**
   * Check if current value of COD_CONDIT_OP4 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullCodConditOp4(){
      return this.codConditOp4Null;
   }
   /**
   * Returns value of COD_CONDIT_OP5 column in String format.
   * @return String value
   */
   public String getCodConditOp5(){
      // Java null and the text "null" both return "". Use isNullCodConditOp5 to tell them apart
      // from a stored "".
      if ((this.codConditOp5 == null)) return "";
      if (this.codConditOp5.equals("null")) return "";
      return codConditOp5;
   }
   /**
   * Sets new value to COD_CONDIT_OP5 column represented by field in String format.
   * @param _codConditOp5 new value
   */
   public void setCodConditOp5(final String _codConditOp5){
      this.codConditOp5 = _codConditOp5;
      this.codConditOp5Modified = true;
      this.codConditOp5Null = (this.codConditOp5 == null);
   }
   /**
   * Sets COD_CONDIT_OP5 field to null.
   */
   public void setNullCodConditOp5(){
      this.codConditOp5 = null;
      this.codConditOp5Modified = true;
      this.codConditOp5Null = true;
   }
   /**
   * Check if current value of COD_CONDIT_OP5 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullCodConditOp5(){
      return this.codConditOp5Null;
   }
   /**
   * Returns value of PM_DEACTIVATED column in boolean format.
   * @return boolean value
   */
   public boolean getPmDeactivated(){
      // Returns false both for a stored false and for a null column. Check isNullPmDeactivated
      // first when the difference matters.
      return this.pmDeactivated;
   }
   /**
   * Sets new value to PM_DEACTIVATED column represented by field in boolean format.
   * @param _pmDeactivated new value
   */
   public void setPmDeactivated(final boolean _pmDeactivated){
      this.pmDeactivated = _pmDeactivated;
      this.pmDeactivatedModified = true;
      // The flag is cleared even when the new value is false. So setPmDeactivated(false) leaves
      // the column not null, while setNullPmDeactivated() leaves it null, though both make the
      // getter return false.
      this.pmDeactivatedNull = false;
   }
   /**
   * Sets PM_DEACTIVATED field to null.
   */
   public void setNullPmDeactivated(){
      // A null column reads as false through the getter, the same as a stored false. Only
      // isNullPmDeactivated tells the two apart.
      this.pmDeactivated = false;
      this.pmDeactivatedModified = true;
      this.pmDeactivatedNull = true;
   }
   /**
   * Returns sum of PM_DEACTIVATED column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumPmDeactivated(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the column name is fixed here, so the sum covers PM_DEACTIVATED only.
      return sumByCriteria(_connection, _where, "PM_DEACTIVATED");
   }
   /**
   * Check if current value of PM_DEACTIVATED field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmDeactivated(){
      return this.pmDeactivatedNull;
   }
   /**
   * Returns value of RELATION_GROUP column in long format.
   * @return long value
   */
   public long getRelationGroup(){
      // Returns 0 both for a stored 0 and for a null column. Check isNullRelationGroup first.
      return this.relationGroup;
   }
   /**
   * Sets new value to RELATION_GROUP column represented by field in long format.
   * @param _relationGroup new value
   */
   public void setRelationGroup(final long _relationGroup){
      this.relationGroup = _relationGroup;
      this.relationGroupModified = true;
      // Because the flag is cleared here, a 0 passed in counts as a real value, not as null.
      this.relationGroupNull = false;
   }
   /**
   * Sets RELATION_GROUP field to null.
   */
   public void setNullRelationGroup(){
      // A null RELATION_GROUP reads as 0 through the getter, the same as a stored 0. Only
      // isNullRelationGroup tells them apart.
      this.relationGroup = 0L;
      this.relationGroupModified = true;
      this.relationGroupNull = true;
   }
   /**
   * Returns sum of RELATION_GROUP column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumRelationGroup(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the sum covers RELATION_GROUP only.
      return sumByCriteria(_connection, _where, "RELATION_GROUP");
   }
   /**
   * Check if current value of RELATION_GROUP field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullRelationGroup(){
      return this.relationGroupNull;
   }
   /**
   * Returns value of LABOUR_CATEGORY1 column in String format.
   * @return String value
   */
   public String getLabourCategory1(){
      // Java null and the text "null" both return "". Use isNullLabourCategory1 to tell them apart
      // from a stored "".
      if ((this.labourCategory1 == null)) return "";
      if (this.labourCategory1.equals("null")) return "";
      return labourCategory1;
   }
   /**
   * Sets new value to LABOUR_CATEGORY1 column represented by field in String format.
   * @param _labourCategory1 new value
   */
   public void setLabourCategory1(final String _labourCategory1){
      this.labourCategory1 = _labourCategory1;
      this.labourCategory1Modified = true;
      this.labourCategory1Null = (this.labourCategory1 == null);
   }
   /**
   * Sets LABOUR_CATEGORY1 field to null.
   */
   public void setNullLabourCategory1(){
      this.labourCategory1 = null;
      this.labourCategory1Modified = true;
      this.labourCategory1Null = true;
   }
   /**
   * Check if current value of LABOUR_CATEGORY1 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullLabourCategory1(){
      return this.labourCategory1Null;
   }
   /**
   * Returns value of LABOUR_CATEGORY2 column in String format.
   * @return String value
   */
   public String getLabourCategory2(){
      // Java null and the text "null" both return "". Use isNullLabourCategory2 to tell them apart
      // from a stored "".
      if ((this.labourCategory2 == null)) return "";
      if (this.labourCategory2.equals("null")) return "";
      return labourCategory2;
   }
   /**
   * Sets new value to LABOUR_CATEGORY2 column represented by field in String format.
   * @param _labourCategory2 new value
   */
   public void setLabourCategory2(final String _labourCategory2){
      this.labourCategory2 = _labourCategory2;
      this.labourCategory2Modified = true;
      this.labourCategory2Null = (this.labourCategory2 == null);
   }
   /**
   * Sets LABOUR_CATEGORY2 field to null.
   */
   public void setNullLabourCategory2(){
      this.labourCategory2 = null;
      this.labourCategory2Modified = true;
      this.labourCategory2Null = true;
   }
   /**
   * Check if current value of LABOUR_CATEGORY2 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullLabourCategory2(){
      return this.labourCategory2Null;
   }
   /**
   * Returns value of LABOUR_CATEGORY3 column in String format.
   * @return String value
   */
   public String getLabourCategory3(){
      // Java null and the text "null" both return "". Use isNullLabourCategory3 to tell them apart
      // from a stored "".
      if ((this.labourCategory3 == null)) return "";
      if (this.labourCategory3.equals("null")) return "";
      return labourCategory3;
   }
   /**
   * Sets new value to LABOUR_CATEGORY3 column represented by field in String format.
   * @param _labourCategory3 new value
   */
   public void setLabourCategory3(final String _labourCategory3){
      this.labourCategory3 = _labourCategory3;
      this.labourCategory3Modified = true;
      this.labourCategory3Null = (this.labourCategory3 == null);
   }
   /**
   * Sets LABOUR_CATEGORY3 field to null.
   */
   public void setNullLabourCategory3(){
      this.labourCategory3 = null;
      this.labourCategory3Modified = true;
      this.labourCategory3Null = true;
   }
   /**
   * Check if current value of LABOUR_CATEGORY3 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullLabourCategory3(){
      return this.labourCategory3Null;
   }
   /**
   * Returns value of PM_EVENT1 column in String format.
   * @return String value
   */
   public String getPmEvent1(){
      // Java null and the text "null" both return "". Use isNullPmEvent1 to tell them apart from a
      // stored "".
      if ((this.pmEvent1 == null)) return "";
      if (this.pmEvent1.equals("null")) return "";
      return pmEvent1;
   }
   /**
   * Sets new value to PM_EVENT1 column represented by field in String format.
   * @param _pmEvent1 new value
   */
   public void setPmEvent1(final String _pmEvent1){
      this.pmEvent1 = _pmEvent1;
      this.pmEvent1Modified = true;
      this.pmEvent1Null = (this.pmEvent1 == null);
   }
   /**
   * Sets PM_EVENT1 field to null.
   */
   public void setNullPmEvent1(){
      this.pmEvent1 = null;
      this.pmEvent1Modified = true;
      this.pmEvent1Null = true;
   }
   /**
   * Check if current value of PM_EVENT1 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmEvent1(){
      return this.pmEvent1Null;
   }
   /**
   * Returns value of PM_EVENT2 column in String format.
   * @return String value
   */
   public String getPmEvent2(){
      // Java null and the text "null" both return "". Use isNullPmEvent2 to tell them apart from a
      // stored "".
      if ((this.pmEvent2 == null)) return "";
      if (this.pmEvent2.equals("null")) return "";
      return pmEvent2;
   }
   /**
   * Sets new value to PM_EVENT2 column represented by field in String format.
   * @param _pmEvent2 new value
   */
   public void setPmEvent2(final String _pmEvent2){
      this.pmEvent2 = _pmEvent2;
      this.pmEvent2Modified = true;
      this.pmEvent2Null = (this.pmEvent2 == null);
   }
   /**
   * Sets PM_EVENT2 field to null.
   */
   public void setNullPmEvent2(){
      this.pmEvent2 = null;
      this.pmEvent2Modified = true;
      this.pmEvent2Null = true;
   }
   /**
   * Check if current value of PM_EVENT2 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmEvent2(){
      return this.pmEvent2Null;
   }
   /**
   * Returns value of PM_EVENT3 column in String format.
   * @return String value
   */
   public String getPmEvent3(){
      // Java null and the text "null" both return "". Use isNullPmEvent3 to tell them apart from a
      // stored "".
      if ((this.pmEvent3 == null)) return "";
      if (this.pmEvent3.equals("null")) return "";
      return pmEvent3;
   }
   /**
   * Sets new value to PM_EVENT3 column represented by field in String format.
   * @param _pmEvent3 new value
   */
   public void setPmEvent3(final String _pmEvent3){
      this.pmEvent3 = _pmEvent3;
      this.pmEvent3Modified = true;
      this.pmEvent3Null = (this.pmEvent3 == null);
   }
   /**
   * Sets PM_EVENT3 field to null.
   */
   public void setNullPmEvent3(){
      this.pmEvent3 = null;
      this.pmEvent3Modified = true;
      this.pmEvent3Null = true;
   }
   /**
   * Check if current value of PM_EVENT3 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmEvent3(){
      return this.pmEvent3Null;
   }
   /**
   * Returns value of PM_EVENT_DATE1 column in java.sql.Date format.
   * @return Date value
   */
   public java.sql.Date getPmEventDate1(){
      // Unlike the String getters, this returns null for a null column rather than an empty value.
      // It hands back the stored object itself, so a change the caller makes to that object
      // changes this record without marking the column modified.
      return this.pmEventDate1;
   }
   /**
   * Sets new value to PM_EVENT_DATE1 column represented by field in java.sql.Date format.
   * @param _pmEventDate1 new value
   */
   public void setPmEventDate1(final java.sql.Date _pmEventDate1){
      // The field holds whatever simpleDateWithoutTime returns for the argument, not the argument
      // itself.
      this.pmEventDate1 = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_pmEventDate1);
      this.pmEventDate1Modified = true;
      // This is checked after the helper call, so the flag matches what the field actually holds
      // rather than what was passed in.
      this.pmEventDate1Null = (this.pmEventDate1 == null);
   }
   /**
   * Sets new value with time to PM_EVENT_DATE1 column represented by field in java.sql.Date format.
   * @param _pmEventDate1 new value
   */
   public void setPmEventDate1Extended(final java.sql.Date _pmEventDate1){
      // The argument is stored as given, without the helper call the plain setter makes, so any
      // time part it carries is kept.
      this.pmEventDate1 = _pmEventDate1;
      this.pmEventDate1Modified = true;
      this.pmEventDate1Null = (this.pmEventDate1 == null);
   }
   /**
   * Sets PM_EVENT_DATE1 field to null.
   */
   public void setNullPmEventDate1(){
      // After this call the getter returns null and the column is marked modified, the same
      // outcome as passing null to either setter.
      this.pmEventDate1 = null;
      this.pmEventDate1Modified = true;
      this.pmEventDate1Null = true;
   }
   /**
   * Check if current value of PM_EVENT_DATE1 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmEventDate1(){
      return this.pmEventDate1Null;
   }
   /**
   * Returns value of PM_EVENT_DATE2 column in java.sql.Date format.
   * @return Date value
   */
   public java.sql.Date getPmEventDate2(){
      // Returns null for a null column and hands back the stored object itself, as getPmEventDate1
      // does.
      return this.pmEventDate2;
   }
   /**
   * Sets new value to PM_EVENT_DATE2 column represented by field in java.sql.Date format.
   * @param _pmEventDate2 new value
   */
   public void setPmEventDate2(final java.sql.Date _pmEventDate2){
      // The field holds the helper's result, and the null flag below is taken from that result,
      // not from the argument.
      this.pmEventDate2 = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_pmEventDate2);
      this.pmEventDate2Modified = true;
      this.pmEventDate2Null = (this.pmEventDate2 == null);
   }
   /**
   * Sets new value with time to PM_EVENT_DATE2 column represented by field in java.sql.Date format.
   * @param _pmEventDate2 new value
   */
   public void setPmEventDate2Extended(final java.sql.Date _pmEventDate2){
      // The argument is stored as given, without the helper call, so any time part it carries is
      // kept.
      this.pmEventDate2 = _pmEventDate2;
      this.pmEventDate2Modified = true;
      this.pmEventDate2Null = (this.pmEventDate2 == null);
   }
   /**
   * Sets PM_EVENT_DATE2 field to null.
   */
   public void setNullPmEventDate2(){
      this.pmEventDate2 = null;
      this.pmEventDate2Modified = true;
      this.pmEventDate2Null = true;
   }
   /**
   * Check if current value of PM_EVENT_DATE2 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmEventDate2(){
      return this.pmEventDate2Null;
   }
   /**
   * Returns value of PM_EVENT_DATE3 column in java.sql.Date format.
   * @return Date value
   */
   public java.sql.Date getPmEventDate3(){
      // Returns null for a null column and hands back the stored object itself, as getPmEventDate1
      // does.
      return this.pmEventDate3;
   }
   /**
   * Sets new value to PM_EVENT_DATE3 column represented by field in java.sql.Date format.
   * @param _pmEventDate3 new value
   */
   public void setPmEventDate3(final java.sql.Date _pmEventDate3){
      // The field holds the helper's result, and the null flag below is taken from that result,
      // not from the argument.
      this.pmEventDate3 = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_pmEventDate3);
      this.pmEventDate3Modified = true;
      this.pmEventDate3Null = (this.pmEventDate3 == null);
   }
   /**
   * Sets new value with time to PM_EVENT_DATE3 column represented by field in java.sql.Date format.
   * @param _pmEventDate3 new value
   */
   public void setPmEventDate3Extended(final java.sql.Date _pmEventDate3){
      // The argument is stored as given, without the helper call, so any time part it carries is
      // kept.
      this.pmEventDate3 = _pmEventDate3;
      this.pmEventDate3Modified = true;
      this.pmEventDate3Null = (this.pmEventDate3 == null);
   }
   /**
   * Sets PM_EVENT_DATE3 field to null.
   */
   public void setNullPmEventDate3(){
      this.pmEventDate3 = null;
      this.pmEventDate3Modified = true;
      this.pmEventDate3Null = true;
   }
   /**
   * Check if current value of PM_EVENT_DATE3 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullPmEventDate3(){
      return this.pmEventDate3Null;
   }
   /**
   * Returns value of FLG_OWN_LABOUR column in boolean format.
   * @return boolean value
   */
   public boolean getFlgOwnLabour(){
      return this.flgOwnLabour;
   }
   /**
   * Sets new value to FLG_OWN_LABOUR column represented by field in boolean format.
   * @param _flgOwnLabour new value
   */
   public void setFlgOwnLabour(final boolean _flgOwnLabour){
      this.flgOwnLabour = _flgOwnLabour;
      this.flgOwnLabourModified = true;
      // The flag is cleared even for false, so a stored false is kept distinct from a null column.
      this.flgOwnLabourNull = false;
   }
   /**
   * Sets FLG_OWN_LABOUR field to null.
   */
   public void setNullFlgOwnLabour(){
      // A null column reads as false through the getter. Only isNullFlgOwnLabour shows that it is
      // null.
      this.flgOwnLabour = false;
      this.flgOwnLabourModified = true;
      this.flgOwnLabourNull = true;
   }
   /**
   * Returns sum of FLG_OWN_LABOUR column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumFlgOwnLabour(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the sum covers FLG_OWN_LABOUR only.
      return sumByCriteria(_connection, _where, "FLG_OWN_LABOUR");
   }
   /**
   * Check if current value of FLG_OWN_LABOUR field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullFlgOwnLabour(){
      return this.flgOwnLabourNull;
   }
   /**
   * Returns value of FLG_EXTERNAL_LABOUR column in boolean format.
   * @return boolean value
   */
   public boolean getFlgExternalLabour(){
      return this.flgExternalLabour;
   }
   /**
   * Sets new value to FLG_EXTERNAL_LABOUR column represented by field in boolean format.
   * @param _flgExternalLabour new value
   */
   public void setFlgExternalLabour(final boolean _flgExternalLabour){
      this.flgExternalLabour = _flgExternalLabour;
      this.flgExternalLabourModified = true;
      // The flag is cleared even for false, so a stored false is kept distinct from a null column.
      this.flgExternalLabourNull = false;
   }
   /**
   * Sets FLG_EXTERNAL_LABOUR field to null.
   */
   public void setNullFlgExternalLabour(){
      // A null column reads as false through the getter. Only isNullFlgExternalLabour shows that
      // it is null.
      this.flgExternalLabour = false;
      this.flgExternalLabourModified = true;
      this.flgExternalLabourNull = true;
   }
   /**
   * Returns sum of FLG_EXTERNAL_LABOUR column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumFlgExternalLabour(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the sum covers FLG_EXTERNAL_LABOUR only.
      return sumByCriteria(_connection, _where, "FLG_EXTERNAL_LABOUR");
   }
   /**
   * Check if current value of FLG_EXTERNAL_LABOUR field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullFlgExternalLabour(){
      return this.flgExternalLabourNull;
   }
   /**
   * Returns value of EXTERNAL_LABOUR1 column in long format.
   * @return long value
   */
   public long getExternalLabour1(){
      return this.externalLabour1;
   }
   /**
   * Sets new value to EXTERNAL_LABOUR1 column represented by field in long format.
   * @param _externalLabour1 new value
   */
   public void setExternalLabour1(final long _externalLabour1){
      this.externalLabour1 = _externalLabour1;
      this.externalLabour1Modified = true;
      // The flag is cleared here, so a 0 passed in counts as a real value, not as null.
      this.externalLabour1Null = false;
   }
   /**
   * Sets EXTERNAL_LABOUR1 field to null.
   */
   public void setNullExternalLabour1(){
      // A null column reads as 0 through the getter, the same as a stored 0. Only
      // isNullExternalLabour1 tells them apart.
      this.externalLabour1 = 0L;
      this.externalLabour1Modified = true;
      this.externalLabour1Null = true;
   }
   /**
   * Returns sum of EXTERNAL_LABOUR1 column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumExternalLabour1(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the sum covers EXTERNAL_LABOUR1 only.
      return sumByCriteria(_connection, _where, "EXTERNAL_LABOUR1");
   }
   /**
   * Check if current value of EXTERNAL_LABOUR1 field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullExternalLabour1(){
      return this.externalLabour1Null;
   }
   /**
   * Returns value of JOB_PROCEDURE column in long format.
   * @return long value
   */
   public long getJobProcedure(){
      return this.jobProcedure;
   }
   /**
   * Sets new value to JOB_PROCEDURE column represented by field in long format.
   * @param _jobProcedure new value
   */
   public void setJobProcedure(final long _jobProcedure){
      this.jobProcedure = _jobProcedure;
      this.jobProcedureModified = true;
      // The flag is cleared here, so a 0 passed in counts as a real value, not as null.
      this.jobProcedureNull = false;
   }
   /**
   * Sets JOB_PROCEDURE field to null.
   */
   public void setNullJobProcedure(){
      // A null column reads as 0 through the getter, the same as a stored 0. Only
      // isNullJobProcedure tells them apart.
      this.jobProcedure = 0L;
      this.jobProcedureModified = true;
      this.jobProcedureNull = true;
   }
   /**
   * Returns sum of JOB_PROCEDURE column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumJobProcedure(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the sum covers JOB_PROCEDURE only.
      return sumByCriteria(_connection, _where, "JOB_PROCEDURE");
   }
   /**
   * Check if current value of JOB_PROCEDURE field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullJobProcedure(){
      return this.jobProcedureNull;
   }
   /**
   * Returns value of FLG_INCLUDE_WO column in boolean format.
   * @return boolean value
   */
   public boolean getFlgIncludeWo(){
      return this.flgIncludeWo;
   }
   /**
   * Sets new value to FLG_INCLUDE_WO column represented by field in boolean format.
   * @param _flgIncludeWo new value
   */
   public void setFlgIncludeWo(final boolean _flgIncludeWo){
      this.flgIncludeWo = _flgIncludeWo;
      this.flgIncludeWoModified = true;
      // The flag is cleared even for false, so a stored false is kept distinct from a null column.
      this.flgIncludeWoNull = false;
   }
   /**
   * Sets FLG_INCLUDE_WO field to null.
   */
   public void setNullFlgIncludeWo(){
      // A null column reads as false through the getter. Only isNullFlgIncludeWo shows that it is
      // null.
      this.flgIncludeWo = false;
      this.flgIncludeWoModified = true;
      this.flgIncludeWoNull = true;
   }
   /**
   * Returns sum of FLG_INCLUDE_WO column in double format.
   * @param _connection connection to SQL database
   * @param _where condition for this sum
   * @return double value
   */
    public static double sumFlgIncludeWo(final Connection _connection, final String _where) throws SQLException {
      // This is static and does not read this instance. The where text is passed on unchanged, and
      // the sum covers FLG_INCLUDE_WO only.
      return sumByCriteria(_connection, _where, "FLG_INCLUDE_WO");
   }
   /**
   * Check if current value of FLG_INCLUDE_WO field is null.
   * @return true if value is null, false otherwise
   */
   public boolean isNullFlgIncludeWo(){
      return this.flgIncludeWoNull;
   }
   /**
   * Returns value of FLG_INCLUDE_PM column in boolean format.
   * @return boolean value
   */
   public boolean getFlgIncludePm(){
      return this.flgIncludePm;
   }
}
