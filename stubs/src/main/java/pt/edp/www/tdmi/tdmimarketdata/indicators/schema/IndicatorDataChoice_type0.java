// Stand-in for the generated TDMI market-data web-service client (no registry serves it).
package pt.edp.www.tdmi.tdmimarketdata.indicators.schema;

public class IndicatorDataChoice_type0 {
	private Forward forward;
	public Forward getForward() {
		return forward;
	}
	public void setForward(Forward value) {
		this.forward = value;
	}
	private boolean forwardSpecified;
	public boolean isForwardSpecified() {
		return forwardSpecified;
	}
	public void setForwardSpecified(boolean value) {
		this.forwardSpecified = value;
	}
	private Index index;
	public Index getIndex() {
		return index;
	}
	public void setIndex(Index value) {
		this.index = value;
	}
	private boolean indexSpecified;
	public boolean isIndexSpecified() {
		return indexSpecified;
	}
	public void setIndexSpecified(boolean value) {
		this.indexSpecified = value;
	}
	private Spot spot;
	public Spot getSpot() {
		return spot;
	}
	public void setSpot(Spot value) {
		this.spot = value;
	}
	private boolean spotSpecified;
	public boolean isSpotSpecified() {
		return spotSpecified;
	}
	public void setSpotSpecified(boolean value) {
		this.spotSpecified = value;
	}
}
