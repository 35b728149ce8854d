/*
 * Declares the shape of a request carrying one GeodeDatiRettifiche message and gives typed read
 * access to its values. The nested structures form a tree: a root wrapper holds a single
 * GeodeDatiRettifiche, which holds a message id and a ListaRettifiche child with two long ids and
 * two double values. Each protected constructor registers its field and child definitions with the
 * superclass and keeps the starting index it gets back. Each getter reads by that index plus a
 * fixed offset. Public constructors name the element, pass their flags through the protected
 * constructor, then attach the arranger.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenTibGeodeDatiRettificheRequest extends Request, IValidable {
	public GeodeDatiRettifiche getGeodeDatiRettifiche() throws InvalidRequest;
	

	public static class __CenTibGeodeDatiRettifiche__ extends ExchangeStructure {

		/**
		 * Start index returned by appendComplexDefinitions, so the getter finds its child however
		 * many definitions the superclass already holds.
		 */
		private int nInitialComplexDefinition;
		
		protected  __CenTibGeodeDatiRettifiche__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeStructure[] complexDefinitions0 = {
				new GeodeDatiRettifiche()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions0);
			
		}

		public __CenTibGeodeDatiRettifiche__() {
			this("CenTibGeodeDatiRettifiche", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public GeodeDatiRettifiche getGeodeDatiRettifiche() throws InvalidRequest {
			// Reads instance 0 only, so just the first occurrence of the child element is
			// returned.
			return (GeodeDatiRettifiche)(GeodeDatiRettifiche)this.readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(0);
		}
		
	}//static nested class

	public static class GeodeDatiRettifiche extends ExchangeStructure {

		/**
		 * Start indices of this structure's simple and complex definitions. Getters add a field's
		 * position in its definitions array, so reordering an array changes which value each
		 * getter returns.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected  GeodeDatiRettifiche(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable[] simpleDefinitions0 = {
				new ExchangeVariable_String("IdMsg", "")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions0);
			
			ExchangeStructure[] complexDefinitions0 = {
				new ListaRettifiche()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions0);
			
		}

		public GeodeDatiRettifiche() {
			this("GeodeDatiRettifiche", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Pair with getListaRettifiche, passing instance indices below this count.
		 */
		public int getListaRettificheCount() throws InvalidRequest{
			return (int)(int)this.readFinalStructureForRead(nInitialComplexDefinition +0).readInstanceCount();
		}
		
		public ListaRettifiche getListaRettifiche(int nInstanceIndex) throws InvalidRequest{
			return (ListaRettifiche)(ListaRettifiche)this.readFinalStructureForRead(nInitialComplexDefinition +0).readInstance(nInstanceIndex);
		}
		
		public String getIdMsg() throws InvalidRequest {
			return (String)(java.lang.String)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +0], false);
		}


		public static class ListaRettifiche extends ExchangeStructure {

			private int nInitialSimpleDefinition;
			
			protected  ListaRettifiche(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				
				ExchangeVariable[] simpleDefinitions0 = {
					new ExchangeVariable_Long("Id1", ""),
					new ExchangeVariable_Long("Id2", ""),
					new ExchangeVariable_Double("QtaConsumo", ""),
					new ExchangeVariable_Double("DatiRettifiche", "")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions0);
				
			}

			public ListaRettifiche() {
				// The element name is written with an underscore, unlike the class name, and the
				// flags mark this child as not repeatable and mandatory.
				this("Lista_Rettifiche", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Offsets 0 to 3 follow the order of the definitions array: Id1, Id2, QtaConsumo,
			 * DatiRettifiche. Each cast must match the variable type declared at that position.
			 */
			public Long getId1() throws InvalidRequest {
				return (Long)(java.lang.Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +0], false);
			}
			
			public Long getId2() throws InvalidRequest {
				return (Long)(java.lang.Long)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +1], false);
			}
			
			public Double getQtaConsumo() throws InvalidRequest {
				return (Double)(java.lang.Double)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +2], false);
			}
			
			public Double getDatiRettifiche() throws InvalidRequest {
				return (Double)(java.lang.Double)this.readFieldValue(this.simpleDefinitions[nInitialSimpleDefinition +3], false);
			}
			
		}//static nested class

		
	}//static nested class

}
