/*
 * Holds one central's report settings as a mutable bean whose getters and setters pair up with no
 * logic between them. Each Long field starts at 0 and each String field at an empty string, so a
 * fresh instance never returns null; a setter stores whatever it receives, null included, and the
 * matching getter then returns it unchanged.
 */
package com.cydenex.ocen.mam.reports.servlets;

public class CenMamConfigReportCentral {
  /**
   * new Long(0) gives each instance its own boxed zero, so compare these values with equals, since
   * == on two distinct Long objects compares identity and can be false for equal numbers.
   */
  private Long Active = new Long (0);
  private String Address ="";
  private String CentralCode ="";
  private String City ="";
  private Long IdCentral=new Long(0);
  private Long IdTypeReport=new Long(0);
  private Long IdReportCentral=new Long(0);
  private String IdSecuencialElementos="";
  private String Name="";
  private Long OficialHour=new Long(0);
  /**
   * The two lock fields are independent; nothing in this class increments, compares or links them.
   */
  private Long OptimistLock=new Long(0);
  private Long OptimistLock2=new Long(0);
  private String PostalCode="";
  private String Province="";

	private String DefaultDir="";

	private Long IsMonthly=new Long(0);
	private Long IsReportPriAst=new Long(0);

  public Long getActive(){return Active;}
  public String getAddress(){return Address;}
  public String getCentralCode(){return CentralCode;}
  public String getCity(){return City;}
  public Long getIdCentral(){return IdCentral;}
  public Long getIdReportCentral(){return IdReportCentral;}
  public String getIdSecuencialElementos(){return IdSecuencialElementos;}
  public String getName(){return Name;}
  public Long getOficialHour(){return OficialHour;}
  public Long getOptimistLock(){return OptimistLock;}
  public Long getOptimistLock2(){return OptimistLock2;}
  public String getPostalCode(){return PostalCode;}
  public String getProvince(){return Province;}

  public void setActive(Long data){Active=data;}
  public void setAddress(String data){Address=data;}
  public void setCentralCode(String data){CentralCode=data;}
  public void setCity(String data){City=data;}
  public void setIdCentral(Long data){IdCentral=data;}
  public void setIdReportCentral(Long data){IdReportCentral=data;}
  public void setIdSecuencialElementos(String data){IdSecuencialElementos=data;}
  public void setName(String data){Name=data;}
  public void setOficialHour(Long data){OficialHour=data;}
  public void setOptimistLock(Long data){OptimistLock=data;}
  public void setOptimistLock2(Long data){OptimistLock2=data;}
  public void setPostalCode(String data){PostalCode=data;}
  public void setProvince(String data){Province=data;}
  public String getDefaultDir() {
    return DefaultDir;
  }
  public void setDefaultDir(String DefaultDir) {
    this.DefaultDir = DefaultDir;
  }

  public Long getIdTypeReport() {
    return IdTypeReport;
  }

  public void setIdTypeReport(Long IdTypeReport) {
    this.IdTypeReport = IdTypeReport;
  }
  /**
   * IsMonthly and IsReportPriAst are Long rather than boolean and start at 0; the class puts no
   * 0/1 range on them, so callers decide what a nonzero value means.
   */
  public void setIsMonthly(Long data) {
    IsMonthly = data;
  }
  public Long getIsMonthly(){
    return IsMonthly;
  }
	
	public void setIsReportPriAst(Long data) {
		IsReportPriAst = data;
	}
	public Long getIsReportPriAst(){
		return IsReportPriAst;
	}
}
