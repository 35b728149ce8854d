/*
 * Describes a free-planification request and reads it back: a plan header of five simple values
 * and two nested lists, one of elements to insert and one of elements to delete. Each structure
 * class registers its fields in its constructor through appendSimpleDefinitions or
 * appendComplexDefinitions and keeps the starting offset those calls return. Its getters then read
 * the entry at that offset plus the field's fixed position. Building the top-level class builds
 * the whole tree, since its constructor creates both lists and each list creates its element
 * template. Handlers fetch a list, ask its count, then read entries by index.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * These are the read accessors a request handler uses, and every one may throw InvalidRequest. The
 * nested __CenManRPFreePlanification__ class declares the same signatures but does not implement
 * this interface.
 */
public interface ICenManRPFreePlanificationRequest extends Request,IValidable{
	public abstract InsertElementsList getInsertElementsList() throws InvalidRequest;
	public abstract DeleteElementsList getDeleteElementsList() throws InvalidRequest;
	public abstract Long getIdPlanTbjo() throws InvalidRequest;
    public abstract Long getIdRevision() throws InvalidRequest;
	public abstract String getCodPlanTbjo() throws InvalidRequest;
	public abstract String getDesPlanTbjo() throws InvalidRequest;
	public abstract Long getOptimistLock() throws InvalidRequest;

	/**
	 * Being a member of an interface, this class is implicitly static, so it can be created
	 * without an enclosing instance.
	 */
	public class __CenManRPFreePlanification__ extends ExchangeStructure
	{
		/**
		 * Offsets returned when this class appended its simple and complex definitions. Getters
		 * add a fixed position to them, so both are set in the constructor before any getter can
		 * run.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected __CenManRPFreePlanification__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The superclass receives mandatory before repeatable, which is the reverse of this
			// constructor's parameter order.
			super(strName,bMandatory, bRepeatable);
			// This local array shadows the inherited simpleDefinitions only inside the
			// constructor, and the getters below index the inherited member. Entry order fixes
			// each getter's offset: codPlanTbjo is third, so getCodPlanTbjo reads offset plus 2.
			// Inserting an entry earlier shifts every later getter.
			ExchangeVariable[] simpleDefinitions =
		            {
						new ExchangeVariable_Long("idPlanTbjo", "", true),
                        new ExchangeVariable_Long("idRevision", "", true),
						new ExchangeVariable_String("codPlanTbjo","",true),	 
						new ExchangeVariable_String("desPlanTbjo","",true),
						new ExchangeVariable_Long("optimistLock","")
		            };
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
			// The insert list sits at position 0 and the delete list at position 1, matching the
			// +0 and +1 used by the two list getters.
			ExchangeStructure[] complexDefinitions = {new InsertElementsList(),new DeleteElementsList()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);	
		}
		public __CenManRPFreePlanification__()
		{
			this("CenManRPFreePlanification", false, false);
			// Only the public constructor installs the nude arranger. A subclass that calls the
			// protected constructor directly gets no arranger from here.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Returns instance 0 of the nested list structure, which is the list as a whole. Its
		 * entries are then read through the list's own count and indexed getters.
		 */
		public InsertElementsList	getInsertElementsList() throws InvalidRequest{return (InsertElementsList)(readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance( 0);}
		public DeleteElementsList getDeleteElementsList() throws InvalidRequest{return (DeleteElementsList)(readFinalStructureForRead(nInitialComplexDefinition+1)).readInstance( 0);}
		
		public Long getIdPlanTbjo() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);	}
		public Long getIdRevision() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);	}
        public String getCodPlanTbjo() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);	}
		public String getDesPlanTbjo() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);	}
		public Long getOptimistLock() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);	}
	}

	/**
	 * Holds the insert entries. Its single complex definition is the InsertElement template, so
	 * both accessors use offset plus 0.
	 */
	public static class InsertElementsList extends ExchangeStructure{

		private int nInitialComplexDefinition;

		protected InsertElementsList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {new InsertElement()};			
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);		
		}
		public InsertElementsList()
		{
			this("insertElementsList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public int 		 	   getInsertElementCount() throws InvalidRequest{return (readFinalStructureForRead(nInitialComplexDefinition+0)).readInstanceCount();}
		/**
		 * Reads entry nItem from the same definition whose instance count getInsertElementCount
		 * reports, so a loop from 0 to that count minus one visits each entry.
		 */
		public InsertElement getInsertElement( int nItem) throws InvalidRequest {return (InsertElement)(readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance( nItem);}
		
		public static class InsertElement extends ExchangeStructure{
			private int nInitialSimpleDefinition;

			protected InsertElement(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory,bRepeatable);
				ExchangeVariable[] simpleDefinitions ={
						new ExchangeVariable_String("tipoElemento",  "",	true),
						new ExchangeVariable_Long("idElemento", "", true),
						new ExchangeVariable_String("observaciones",  "")
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);				
			}
			public InsertElement()
			{
				this("insertElement", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Positions 0, 1 and 2 follow the order tipoElemento, idElemento, observaciones in the
			 * constructor's array.
			 */
			public String getTipoElemento() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);	}
			public Long getIdElemento() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);	}
			public String getObservaciones() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);	}

		}
	}


	/**
	 * Mirrors InsertElementsList with a DeleteElement template. Each entry carries a planification
	 * id and its own optimistLock value, read separately from the header's optimistLock.
	 */
	public static class DeleteElementsList extends ExchangeStructure{

		private int nInitialComplexDefinition;

		protected DeleteElementsList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {new DeleteElement()};			
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);		
		}
		public DeleteElementsList()
		{
			this("deleteElementsList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public int 		 	   getDeleteElementCount() throws InvalidRequest{return (readFinalStructureForRead(nInitialComplexDefinition+0)).readInstanceCount();}
		public DeleteElement getDeleteElement( int nItem) throws InvalidRequest {return (DeleteElement)(readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance( nItem);}
		
		public static class DeleteElement extends ExchangeStructure{
			private int nInitialSimpleDefinition;

			protected DeleteElement(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory,bRepeatable);
				ExchangeVariable[] simpleDefinitions ={
						new ExchangeVariable_Long("idPlanif",  "",	true),
						new ExchangeVariable_Long("optimistLock", "", true)
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);				
			}
			public DeleteElement()
			{
				this("deleteElement", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Offsets 0 and 1 map to idPlanif and optimistLock in the order appended by the
			 * constructor.
			 */
			public Long getIdPlanif() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);	}
			public Long getOptimistLock() throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);	}

		}
	}

}
