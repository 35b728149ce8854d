// Stand-in for the REMIT Table 1 schema classes generated for the Allegro client (no registry serves it).
package eu.europa.acer.www.REMIT.REMITTable1_V2_xsd;

import java.util.Date;

public class OptionDetails {
	private Date[] optionExerciseDate;
	public Date[] getOptionExerciseDate() {
		return optionExerciseDate;
	}
	public void setOptionExerciseDate(Date[] value) {
		this.optionExerciseDate = value;
	}
	private PriceType optionStrikePrice;
	public PriceType getOptionStrikePrice() {
		return optionStrikePrice;
	}
	public void setOptionStrikePrice(PriceType value) {
		this.optionStrikePrice = value;
	}
	private OptionStyleType optionStyle;
	public OptionStyleType getOptionStyle() {
		return optionStyle;
	}
	public void setOptionStyle(OptionStyleType value) {
		this.optionStyle = value;
	}
	private OptionTypeType optionType;
	public OptionTypeType getOptionType() {
		return optionType;
	}
	public void setOptionType(OptionTypeType value) {
		this.optionType = value;
	}
}
