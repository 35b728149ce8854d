/*
 * Describes the CenBdiInsInPhoto request as an exchange structure. It holds one Long ID_PHOTO
 * simple definition and a nested INST_IN_PHOTO structure whose instances each carry four Long
 * fields. The interface declares the read accessors, and the nested __CenBdiInsInPhoto__ class
 * provides the same signatures. Its constructor registers the definitions and keeps the base
 * indexes that the append calls return, and its getters read values at fixed offsets from those
 * bases. INSTINPHOTO follows the same pattern through appendFields and the fields array. Every
 * getter can throw InvalidRequest and casts the stored object.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiInsInPhotoRequest extends Request, IValidable
{
    public int getINSTINPHOTOCount() throws InvalidRequest;
    public INSTINPHOTO getINSTINPHOTO(int idx) throws InvalidRequest;

    public Long getIDPHOTO() throws InvalidRequest;


    static class __CenBdiInsInPhoto__ extends ExchangeStructure
    {
        /**
         * Base index into simpleDefinitions for this class's definitions; getIDPHOTO reads offset
         * 0, so that offset must match ID_PHOTO's position in the array below.
         */
        private int nInitialSimpleDefinition;
	/**
	 * Base index into the complex definitions; the INST_IN_PHOTO structure sits at offset 0 and
	 * both list accessors read that position.
	 */
	private int nInitialComplexDefinition;

	protected __CenBdiInsInPhoto__(String strName, boolean bRepeatable, boolean bMandatory)
	{
	    // The superclass receives bMandatory before bRepeatable, the reverse of this constructor's
	    // parameter order, so reordering either list changes which flag reaches the superclass.
	    super(strName, bMandatory, bRepeatable);

	    ExchangeVariable newSimpleDefinitions[] = 
	    {
		new ExchangeVariable_Long("ID_PHOTO", "")
	    };
	    nInitialSimpleDefinition = appendSimpleDefinitions(newSimpleDefinitions);

	    ExchangeStructure newComplexDefinitions[] = 
	    {
            	new ICenBdiInsInPhotoRequest.INSTINPHOTO()
	    };
	    nInitialComplexDefinition = appendComplexDefinitions(newComplexDefinitions);
	}

	public __CenBdiInsInPhoto__()
	{
	    // Top-level request named CenBdiInsInPhoto with both flags false; the arranger is attached
	    // only by this no-argument constructor, so construction through the protected constructor
	    // gets none from this class.
	    this("CenBdiInsInPhoto", false, false);
	    writeArranger(new StructureArrangerNudeImpl(this));
	}

	public int getINSTINPHOTOCount() throws InvalidRequest
	{
	    // Looks up the INST_IN_PHOTO definition by its base index and returns how many instances
	    // it holds; getINSTINPHOTO uses the same lookup before picking one instance by index.
	    ExchangeStructure exchangeStruct = readFinalStructureForRead(nInitialComplexDefinition+0);
	    return exchangeStruct.readInstanceCount();
	}
	public INSTINPHOTO getINSTINPHOTO(int idx)throws InvalidRequest
	{
	    ExchangeStructure exchangeStruct = readFinalStructureForRead(nInitialComplexDefinition+0);
	    // The cast holds because an INSTINPHOTO is what the constructor registers at this complex
	    // position; registering another type there would make this throw ClassCastException.
	    INSTINPHOTO exchangeStruct2 = (INSTINPHOTO) exchangeStruct.readInstance(idx);
	    return exchangeStruct2;
	}


	public Long getIDPHOTO() throws InvalidRequest
	{
	    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	}

    }

    static class INSTINPHOTO extends ExchangeStructure
    {
        /**
         * Base index into the fields array; COORD_X, COORD_Y, ID_INSTRUMENT and ID_INST_IN_PHOTO
         * are read at offsets 0 to 3, so with a base of 5 getCOORDY reads fields[6].
         */
        private int nInitialField;

        protected INSTINPHOTO (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeVariable newFields[] =
            {
                    new ExchangeVariable_Long("COORD_X", ""),
                    new ExchangeVariable_Long("COORD_Y", ""),
                    new ExchangeVariable_Long("ID_INSTRUMENT", ""),
                    new ExchangeVariable_Long("ID_INST_IN_PHOTO","")
            };

            // Unlike the outer structure, these values go through appendFields and are read from
            // fields rather than simpleDefinitions.
            nInitialField = appendFields(newFields);
        }

        public INSTINPHOTO()
        {
            // Passes false as bRepeatable and true as bMandatory, and the super call then hands
            // them over in swapped order.
            this("INST_IN_PHOTO", false, true);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getCOORDX() throws InvalidRequest
        {
            return (Long) readFieldValue(fields[nInitialField + 0], false);
        }

        public Long getCOORDY() throws InvalidRequest
        {
            return (Long) readFieldValue(fields[nInitialField + 1], false);
        }

        public Long getIDINSTRUMENT() throws InvalidRequest
        {
            return (Long) readFieldValue(fields[nInitialField + 2], false);
        }

        public Long getIDINSTINPHOTO() throws InvalidRequest
        {
            return (Long) readFieldValue(fields[nInitialField + 3], false);
        }


    }


}
