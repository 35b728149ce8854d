/*
 * Declares a modifiable input for the quality-consumption change, with getters and setters so the
 * request can be built or edited in code as well as read. The root holds an n_consumos key and one
 * parametersList, and the list holds repeated parameter rows of cod_parametro and resultado. The
 * list supports add, remove and an Iterator that works only through the list's own count, get and
 * remove methods. Every setter writes its value and then updates the same definition.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This class represents the input or request to the service CenCmbModifyQualityConsumeAuthorized.
 */


public interface ICenCmbModifyQualityConsumeAuthorizedExtendedRequest extends isf.servlets.Request, isf.servlets.IValidable {

	public ParametersList getParametersList () throws isf.servlets.InvalidRequest;

	public void setParametersList (ParametersList poValue) throws isf.servlets.InvalidResult;

  public Long getNConsumos() throws isf.servlets.InvalidRequest;
  
  public void setNConsumos(Long poValue) throws isf.servlets.InvalidResult;

	public isf.servlets.Result toResult () throws isf.servlets.InvalidResult;
	public static class __CenCmbModifyQualityConsumeAuthorized__ extends isf.servlets.ExchangeStructure {
		protected __CenCmbModifyQualityConsumeAuthorized__ (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeVariable vdefs[]={
			new isf.servlets.ExchangeVariable_Long("n_consumos", "primary key CENCMB_CONSUMOS", true)
		};
		// Simple and complex definitions are kept in separate arrays with separate bases, so
		// n_consumos and ParametersList each sit at +0 of their own base.
		nInitialSimpleDefinition=appendSimpleDefinitions(vdefs);
		isf.servlets.ExchangeStructure cdefs[]={
			new ParametersList()
		};
		nInitialComplexDefinition=appendComplexDefinitions(cdefs);
	}
	public __CenCmbModifyQualityConsumeAuthorized__ (){
		this("CenCmbModifyQualityConsumeAuthorized",false,false);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	public ParametersList getParametersList () throws isf.servlets.InvalidRequest {
		return (ParametersList)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
	}
	public void setParametersList (ParametersList poValue) throws isf.servlets.InvalidResult {
		// Writes poValue as the list instance, then refreshes the complex definition; every setter
		// in this file keeps this write-then-update order.
		readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(poValue);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}
  public Long getNConsumos() throws isf.servlets.InvalidRequest {
    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
  }

  public void setNConsumos(Long poValue) throws isf.servlets.InvalidResult {
    writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],poValue);
    updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
  }
	private int nInitialComplexDefinition;
  private int nInitialSimpleDefinition;
	}
	public static class ParametersList extends isf.servlets.ExchangeStructure {
		protected ParametersList (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeStructure cdefs[]={
			new Parameter()
		};
		nInitialComplexDefinition=appendComplexDefinitions(cdefs);
	}
	public ParametersList (){
		this("parametersList",false,false);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	private int nInitialComplexDefinition;
	public int getParameterCount () throws isf.servlets.InvalidRequest {
		return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	}
	public Parameter getParameter (int pos) throws isf.servlets.InvalidRequest {
		return (Parameter)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(pos);
	}
	public void addParameter (Parameter poValue) throws isf.servlets.InvalidResult {
		// Appends with addInstance, then refreshes the definition in the same way the setters do.
		readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(poValue);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}
	public void removeParameter (int pos) throws isf.servlets.InvalidResult {
		// Removes by zero-based position; ParameterIterator.remove uses this to drop the element
		// it last returned.
		readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(pos);
		updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
	}
	public static class Parameter extends isf.servlets.ExchangeStructure {
		protected Parameter (String pstrName,boolean pbRepeatable,boolean pbMandatory){
		super(pstrName,pbMandatory,pbRepeatable);
		isf.servlets.ExchangeVariable vdefs[]={
			new isf.servlets.ExchangeVariable_Long("cod_parametro",""),
			new isf.servlets.ExchangeVariable_Double("resultado","")
		};
		nInitialSimpleDefinition=appendSimpleDefinitions(vdefs);
	}
	public Parameter (){
		this("parameter",false,true);
		writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
	}
	public Long getCodParametro () throws isf.servlets.InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
	}
	public void setCodParametro (Long poValue) throws isf.servlets.InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],poValue);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
	}
	public Double getResultado () throws isf.servlets.InvalidRequest {
		return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
	}
	public void setResultado (Double poValue) throws isf.servlets.InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],poValue);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
	}
	private int nInitialSimpleDefinition;
	}
	/**
	 * Raw Iterator, so next returns Object and callers cast it to Parameter.
	 */
	public Iterator getParameterIterator () { 
		return new ParameterIterator(this);
	}
	public class ParameterIterator implements Iterator {
		protected ParameterIterator (ParametersList poContainer){this.oContainer=poContainer;}
		public boolean hasNext () { 
			try {
				// Re-reads the count on every call, so parameters added or removed through the
				// list between calls are taken into account.
				if (nActualPos>=oContainer.getParameterCount()||nActualPos<0) return false;
				return true;
			}catch (isf.servlets.InvalidRequest ir 	){
				// InvalidRequest is a checked exception, so it is rethrown unchecked to fit
				// Iterator, while next maps it to NoSuchElementException instead.
				throw new IllegalStateException(ir.getMessage());
			}
		}
		public Object next () { 
			try {
				if (nActualPos>=oContainer.getParameterCount()||nActualPos<0) throw new NoSuchElementException();
				bRemoved=false;
				// Post-increment returns the element at the cursor and moves past it, and clearing
				// bRemoved allows one remove for this element.
				return oContainer.getParameter(nActualPos++);
			} catch (isf.servlets.InvalidRequest ir) {
				throw new NoSuchElementException(ir.getMessage());
			}
		}
		public void remove () { 
			try {
				// Position 0 means next has returned nothing yet, so there is nothing to remove.
				if (nActualPos<=0) throw new NoSuchElementException();
				// A second remove without a next in between is refused.
				if (bRemoved) throw new IllegalStateException("Current element already removed");
				bRemoved=true;
				// Pre-decrement targets the element just returned and moves the cursor back onto
				// the slot that the following element shifts into. With three parameters, two next
				// calls leave position 2; remove then deletes index 1 and sets position 1, and
				// next returns the former third element.
				oContainer.removeParameter(--nActualPos);
			}catch (isf.servlets.InvalidResult ir){
				throw new IllegalStateException(ir.getMessage());
			}
		}
		private ParametersList oContainer;
		/**
		 * Index of the next element to return, which is also one past the element last returned.
		 */
		private int nActualPos=0;
		private boolean bRemoved=false;
	}
	}
}
