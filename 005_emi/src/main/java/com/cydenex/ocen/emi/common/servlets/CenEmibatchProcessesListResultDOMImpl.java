package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * This class is the Result implementation for DOM trees as import parsers.
 */
public class CenEmibatchProcessesListResultDOMImpl
extends ResultDOMImpl
implements ICenEmibatchProcessesListResult
{
	/**
	 * Result main structure
	 */
	private ICenEmibatchProcessesListResult.__CenEmibatchProcessesList__ mainObject;

	/**
	 * Default constructor to create a new empty instance of the Result
	 */
	public CenEmibatchProcessesListResultDOMImpl() throws InvalidResult
	{
		//new empty document
		super();
		// initialize reads getDocument(), so it has to run after super() has set the document up.
		initialize();
	}

	/**
	 * Main constructor of class from a Document instance
	 * @throws InvalidResult when the document is not valid for this Result
	 *
	 */
	public CenEmibatchProcessesListResultDOMImpl(Document doc) throws InvalidResult
	{
		super(doc);
		// Runs after super(doc), so the structure is always bound to the document just passed in.
		initialize();
	}

	/**
	 * Set the Exchange DOM document that will be used to parse from
	 */
	public final void setDocument(Document doc)
	{
		super.setDocument(doc);
		// Builds a fresh mainObject, so batch processes added before this call are dropped and the
		// new root element becomes the source.
		initialize();
	}

        /**
         * Initialization of internal variables
         */
        private void initialize()
        {
            mainObject = new ICenEmibatchProcessesListResult.__CenEmibatchProcessesList__();
            // This arranger replaces the one set by the structure's no-argument constructor;
            // validateMandatoryFields casts readArranger() back to StructureArrangerDOMImpl and
            // depends on it.
            StructureArrangerDOMImpl saDOMRead = new StructureArrangerDOMImpl(mainObject, false, true);
            mainObject.writeArranger(saDOMRead);
            saDOMRead.setSourceNode(getDocument().getDocumentElement());
        }

        /**
         * Checks the internal consistency and mandatory values on all objects inside
         */
        public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
        {
            ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }

	/**
	 * Add a BatchProcess instance to the list
	 */
	public void addBatchProcess(ICenEmibatchProcessesListResult.BatchProcess value) throws InvalidResult
	{
            mainObject.addBatchProcess(value);
	}

	/**
	 * Remove a BatchProcess by its index
	 */
	public void removeBatchProcess(int index) throws InvalidResult
	{
            mainObject.removeBatchProcess(index);
	}

} //end of CenEmibatchProcessesListResultDOMImpl
