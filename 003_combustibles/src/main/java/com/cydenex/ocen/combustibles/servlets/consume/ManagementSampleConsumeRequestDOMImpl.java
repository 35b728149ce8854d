/*
 * Reads a sample-management request from a DOM document into a __ManagementSampleConsume__
 * structure. initialize runs from the constructor and from setDocument and fills the structure
 * through a StructureArrangerDOMImpl3, turning format errors into a RuntimeException. The request
 * carries six lists: consume data, fuel1 consume data, quality data, samples, samples to delete
 * and parameters. For each list, a getter delegates to the structure, and an exists method reports
 * whether that list was present.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class ManagementSampleConsumeRequestDOMImpl extends RequestDOMImp implements IManagementSampleConsumeRequest {
	private __ManagementSampleConsume__ mainObject;
	public ManagementSampleConsumeRequestDOMImpl(Document document) {
		super(document);
		initialize();
	}
	
	public final void setDocument(Document document) {
		super.setDocument(document);
		initialize();
	}
	
	private void initialize() {
		mainObject = new __ManagementSampleConsume__();
		try {
			// StructureArrangerDOMImpl3 is assigned to a StructureArrangerDOMImpl variable, so it
			// is a subtype of it, and the cast in validateMandatoryFields still holds.
			StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject , true , false);
			mainObject.writeArranger(arranger);
			arranger.fillFromNode(getDocument().getDocumentElement());
		} catch(InvalidValueFormatException ex) {
			throw new RuntimeException(ex.getMessage());
		}
		
	}//initialize
	
	public void validateMandatoryFields() throws MissingMandatoryFieldException , InvalidValueFormatException {
		((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
	}//validateMandatoryFields
	
	public ConsumeDataList getConsumeDataList() throws InvalidRequest {
		return mainObject.getConsumeDataList();
	}//getConsumeDataList	
	
	/**
	 * Returns true only when the getter returns a non-null list without throwing. An
	 * InvalidRequest counts as absent, so a request that has only quality data gives false here
	 * and true from existsQualityDataList.
	 */
	public boolean existsConsumeDataList() {
		try {
			return getConsumeDataList() != null;
		} catch(InvalidRequest ex) {
			return false;
		}
	}//existsConsumeDataList
	
	public Fuel1ConsumeDataList getFuel1ConsumeDataList() throws InvalidRequest {
		return mainObject.getFuel1ConsumeDataList();
	}//getFuel1ConsumeDataList	
	
	/**
	 * Same rule as existsConsumeDataList: a null result or an InvalidRequest both give false.
	 */
	public boolean existsFuel1ConsumeDataList() {
		try {
			return getFuel1ConsumeDataList() != null;
		} catch(InvalidRequest ex) {
			return false;
		}
	}//existsFuel1ConsumeDataList
	
	public QualityDataList getQualityDataList() throws InvalidRequest {
		return mainObject.getQualityDataList();
	}//getQualityDataList	
	
	public boolean existsQualityDataList() {
		try {
			return getQualityDataList() != null;
		} catch(InvalidRequest ex) {
			return false;
		}
	}//existsQualityDataList
	
	public SamplesDataList getSamplesDataList() throws InvalidRequest {
		return mainObject.getSamplesDataList();
	}//getSamplesDataList	
	
	public boolean existsSamplesDataList() {
		try {
			return getSamplesDataList() != null;
		} catch(InvalidRequest ex) {
			return false;
		}
	}//existsSamplesDataList
	
	public SamplesDeleteDataList getSamplesDeleteDataList() throws InvalidRequest {
		return mainObject.getSamplesDeleteDataList();
	}//getSamplesDeleteDataList	
	
	/**
	 * The samples-to-delete list is checked on its own, so a request may carry both samples and
	 * deletions, and each exists method answers independently.
	 */
	public boolean existsSamplesDeleteDataList() {
		try {
			return getSamplesDeleteDataList() != null;
		} catch(InvalidRequest ex) {
			return false;
		}
	}//existsSamplesDeleteDataList
	
	public ParamDataList getParamDataList() throws InvalidRequest {
		return mainObject.getParamDataList();
	}//getParamDataList	
	
	/**
	 * Like the other exists methods, this never throws; callers can test each list before calling
	 * its getter.
	 */
	public boolean existsParamDataList() {
		try {
			return getParamDataList() != null;
		} catch(InvalidRequest ex) {
			return false;
		}
	}//existsParamDataList
	
}//class ManagementSampleConsumeRequestDOMImpl
