// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class GetIndicatorParameters {
	private String code;
	public String getCode() {
		return code;
	}
	public void setCode(String value) {
		this.code = value;
	}
	private String dateType;
	public String getDateType() {
		return dateType;
	}
	public void setDateType(String value) {
		this.dateType = value;
	}
	private String endDate;
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String value) {
		this.endDate = value;
	}
	private String startDate;
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String value) {
		this.startDate = value;
	}
	private int tdmiGeneratedFlag;
	public int getTdmiGeneratedFlag() {
		return tdmiGeneratedFlag;
	}
	public void setTdmiGeneratedFlag(int value) {
		this.tdmiGeneratedFlag = value;
	}
	private String type;
	public String getType() {
		return type;
	}
	public void setType(String value) {
		this.type = value;
	}
	private String valueType;
	public String getValueType() {
		return valueType;
	}
	public void setValueType(String value) {
		this.valueType = value;
	}
}
