// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

import java.math.BigDecimal;

public class FixingIndexDetails {
	private String indexName;
	public String getIndexName() {
		return indexName;
	}
	public void setIndexName(String value) {
		this.indexName = value;
	}
	private BigDecimal indexValue;
	public BigDecimal getIndexValue() {
		return indexValue;
	}
	public void setIndexValue(BigDecimal value) {
		this.indexValue = value;
	}
}
