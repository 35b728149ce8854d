/*
 * Declares the graph list extended request and the nested schema it is read through: a root
 * holding one Global, which holds repeatable Al and Ms entries, each with its own repeatable Alarm
 * or Msm readings of a date and a value. Each constructor registers its child definitions and
 * keeps the base index returned by appendSimpleDefinitions or appendComplexDefinitions. Every
 * getter reads at that base plus a fixed offset, so the offsets depend on the order of the
 * definition arrays. The exists methods turn both a null value and an InvalidRequest into false,
 * so callers can probe optional parts without handling exceptions.
 */
package com.cydenex.ocen.mam.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenMamGraphListExtendedRequest
	extends Request, IValidable
{
	public Global getGlobal() throws InvalidRequest;
	public boolean existsGlobal();

	/**
	 * Root structure of the request; its only child definition is one Global.
	 */
	public static class __CenMamGraphListExtended__ extends ExchangeStructure3
	{

		/**
		 * Base index returned by appendComplexDefinitions; getGlobal adds offset 0 to it.
		 */
		private int nInitialComplexDefinition;

		
		protected __CenMamGraphListExtended__( String strName, 
										boolean bRepeatable, 
										boolean bMandatory )
        {
			super(strName,bRepeatable,bMandatory);
            ExchangeStructure[] complexDefinitions = { 
            	new Global()
		            };
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );									
						
		}
						
		public __CenMamGraphListExtended__()
		{
			this("CenMamGraphListExtended", false, false);
			// The public constructor names the root, marks it neither repeatable nor mandatory and
			// attaches a StructureArrangerNudeImpl2; the protected constructor skips the arranger.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Global getGlobal() throws InvalidRequest
		{
			// Reads instance 0 only, since Global is declared non-repeatable in its own public
			// constructor.
			return (Global)(readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
		}
		public boolean existsGlobal()
		{
			try
			{
				return getGlobal() != null;
			}
			catch (InvalidRequest e)
			{
				return false;
			}
		}








	}
		
	/**
	 * Holds the two repeatable lists of the request, Al entries then Ms entries, in that
	 * definition order.
	 */
	public static class Global extends ExchangeStructure3
	{

		private int nInitialComplexDefinition;

		
		protected Global( String strName, 
										boolean bRepeatable, 
										boolean bMandatory )
        {
			super(strName,bRepeatable,bMandatory);
            ExchangeStructure[] complexDefinitions = { 
            	new Al(), 	
            	new Ms() 	
		            };
			// With base n returned here, Al is read at n and Ms at n+1; inserting a definition
			// before Al or swapping the two would make getAl and getMs cast the wrong structure.
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );									
						
		}
						
		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

				
		public int getAlCount() throws InvalidRequest
		{
			// existsAl treats a count of 0 as the list being absent.
			return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
        }

        
        public Al getAl(int nIndex) throws InvalidRequest
		{
		  // nIndex selects one repeated Al instance; iterate it from 0 to below getAlCount().
		  return(Al)(readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex));
        }       

        public boolean existsAl() 
		{
		  try
		  {
		  	// An empty list and a read failure both report false.
		  	return getAlCount() > 0;
		  }

		  catch( InvalidRequest e )
		  {
		  	return false;
		  }
		}
				
		public int getMsCount() throws InvalidRequest
		{
			// Offset 1 matches Ms being second in the definition array built in the constructor.
			return readFinalStructureForRead(nInitialComplexDefinition+1).readInstanceCount();
        }

        
        public Ms getMs(int nIndex) throws InvalidRequest
		{
		  return(Ms)(readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(nIndex));
        }       

        public boolean existsMs() 
		{
		  try
		  {
		  	return getMsCount() > 0;
		  }

		  catch( InvalidRequest e )
		  {
		  	return false;
		  }
		}







		/**
		 * One repeatable Al entry: four scalar fields (des as String, val0, val1 and max as
		 * Double) followed by a repeatable list of Alarm readings.
		 */
		public static class Al  extends  ExchangeStructure3
		{
		
			/**
			 * Simple and complex definitions are appended separately and get separate base
			 * indexes; the des to max getters use the first, getAlarm and getAlarmCount the
			 * second.
			 */
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			
			protected Al( String strName, 
											boolean bRepeatable, 
											boolean bMandatory )
	        {
				super(strName,bRepeatable,bMandatory);
	            // This local array shadows the inherited simpleDefinitions field; the getters read
	            // that inherited field at the base index appendSimpleDefinitions returns.
	            ExchangeVariable[] simpleDefinitions = { 
	            	new ExchangeVariable_String("des", 	"Descripci\u00f3n de la alarma."), 	
	            	new ExchangeVariable_Double("val0", 	"Valor del rango0."), 	
	            	new ExchangeVariable_Double("val1", 	"Valor del rango1."), 	
	            	new ExchangeVariable_Double("max", 	"Valor del limite maximo.") 	
									};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
	           	ExchangeStructure[] complexDefinitions = { 
	            	new Alarm() 	
		            };
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );									
							
			}
							
			public Al()
			{
				// Marked repeatable by the second argument, so a Global can carry several Al
				// entries.
				this("Al", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			
	
					
			public int getAlarmCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	        }
	
	        
	        public Alarm getAlarm(int nIndex) throws InvalidRequest
			{
			  return(Alarm)(readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex));
	        }       
	
	        public boolean existsAlarm() 
			{
			  try
			  {
			  	return getAlarmCount() > 0;
			  }
	
			  catch( InvalidRequest e )
			  {
			  	return false;
			  }
			}
					





			public  String  getDes()
				  throws InvalidRequest
			{
				// The String cast matches the ExchangeVariable_String at offset 0; reordering the
				// definitions would make this cast fail at run time.
				return (String) readFieldValue( simpleDefinitions
											[nInitialSimpleDefinition+0] , false );
			}
			
			
			public  boolean existsDes()
			{
				try
				{
					// Repeats the read from getDes instead of calling it; a null value or an
					// InvalidRequest both give false.
					return (String) readFieldValue( simpleDefinitions
							[nInitialSimpleDefinition+0] , false ) != null;
				}
				
				catch(InvalidRequest e)
				{
					return false;
				}
			}



	
			public  Double  getVal0()
				  throws InvalidRequest
			{
				// Offsets 1 to 3 map to val0, val1 and max in declaration order; with base n,
				// getMax reads definition n+3.
				return (Double) readFieldValue( simpleDefinitions
											[nInitialSimpleDefinition+1] , false );
			}
			
			
			public  boolean existsVal0()
			{
				try
				{
					return (Double) readFieldValue( simpleDefinitions
							[nInitialSimpleDefinition+1] , false ) != null;
				}
				
				catch(InvalidRequest e)
				{
					return false;
				}
			}



	
			public  Double  getVal1()
				  throws InvalidRequest
			{
				return (Double) readFieldValue( simpleDefinitions
											[nInitialSimpleDefinition+2] , false );
			}
			
			
			public  boolean existsVal1()
			{
				try
				{
					return (Double) readFieldValue( simpleDefinitions
							[nInitialSimpleDefinition+2] , false ) != null;
				}
				
				catch(InvalidRequest e)
				{
					return false;
				}
			}



	
			public  Double  getMax()
				  throws InvalidRequest
			{
				return (Double) readFieldValue( simpleDefinitions
											[nInitialSimpleDefinition+3] , false );
			}
			
			
			public  boolean existsMax()
			{
				try
				{
					return (Double) readFieldValue( simpleDefinitions
							[nInitialSimpleDefinition+3] , false ) != null;
				}
				
				catch(InvalidRequest e)
				{
					return false;
				}
			}



		
			/**
			 * One repeatable reading inside an Al: a date-time read as java.util.Date at offset 0
			 * and a Double value at offset 1.
			 */
			public static class Alarm  extends  ExchangeStructure3
			{
			
				private int nInitialSimpleDefinition;
	
				
				protected Alarm( String strName, 
												boolean bRepeatable, 
												boolean bMandatory )
		        {
					super(strName,bRepeatable,bMandatory);
		            ExchangeVariable[] simpleDefinitions = { 
			            	new ExchangeVariable_DateTime("date", 	"Fecha de la medici\u00f3n."), 	
		            	new ExchangeVariable_Double("val", 	"Valor de la alarma.") 	
										};
					// Alarm has no complex children, so only a simple base index is kept.
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
									
				public Alarm()
				{
					this("Alarm", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}


	  			public  Date  getDate()
					  throws InvalidRequest
				{
					// ExchangeVariable_DateTime values are cast to java.util.Date, the type
					// imported here.
					return (Date) readFieldValue( simpleDefinitions
												[nInitialSimpleDefinition+0] , false );
				}
				
				
				public  boolean existsDate()
				{
					try
					{
						return (Date) readFieldValue( simpleDefinitions
								[nInitialSimpleDefinition+0] , false ) != null;
					}
					
					catch(InvalidRequest e)
					{
						return false;
					}
				}
	
	
	
			
				public  Double  getVal()
					  throws InvalidRequest
				{
					return (Double) readFieldValue( simpleDefinitions
												[nInitialSimpleDefinition+1] , false );
				}
				
				
				public  boolean existsVal()
				{
					try
					{
						return (Double) readFieldValue( simpleDefinitions
								[nInitialSimpleDefinition+1] , false ) != null;
					}
					
					catch(InvalidRequest e)
					{
						return false;
					}
				}
	
	
	
			}

				
				

		}
				
				

		/**
		 * One repeatable Ms entry: des as String and aux as Double, followed by a repeatable list
		 * of Msm readings; it has the same shape as Al, with two scalar fields instead of four.
		 */
		public static class Ms  extends  ExchangeStructure3
		{
		
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			
			protected Ms( String strName, 
											boolean bRepeatable, 
											boolean bMandatory )
	        {
				super(strName,bRepeatable,bMandatory);
	            ExchangeVariable[] simpleDefinitions = { 
	            	new ExchangeVariable_String("des", 	"Descripci\u00f3n de la medida."), 	
	            	new ExchangeVariable_Double("aux", 	"Valor del limite auxiliar.") 	
									};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
	           	ExchangeStructure[] complexDefinitions = { 
	            	new Msm() 	
		            };
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );									
							
			}
							
			public Ms()
			{
				this("Ms", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			
	
					
			/**
			 * Uses the complex base, which is kept apart from the simple base used by getDes and
			 * getAux.
			 */
			public int getMsmCount() throws InvalidRequest
			{
				return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	        }
	
	        
	        public Msm getMsm(int nIndex) throws InvalidRequest
			{
			  return(Msm)(readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex));
	        }       
	
	        public boolean existsMsm() 
			{
			  try
			  {
			  	return getMsmCount() > 0;
			  }
	
			  catch( InvalidRequest e )
			  {
			  	return false;
			  }
			}
					





			public  String  getDes()
				  throws InvalidRequest
			{
				return (String) readFieldValue( simpleDefinitions
											[nInitialSimpleDefinition+0] , false );
			}
			
			
			public  boolean existsDes()
			{
				try
				{
					return (String) readFieldValue( simpleDefinitions
							[nInitialSimpleDefinition+0] , false ) != null;
				}
				
				catch(InvalidRequest e)
				{
					return false;
				}
			}



	
			public  Double  getAux()
				  throws InvalidRequest
			{
				// Offset 1 is aux, the entry declared after des.
				return (Double) readFieldValue( simpleDefinitions
											[nInitialSimpleDefinition+1] , false );
			}
			
			
			public  boolean existsAux()
			{
				try
				{
					return (Double) readFieldValue( simpleDefinitions
							[nInitialSimpleDefinition+1] , false ) != null;
				}
				
				catch(InvalidRequest e)
				{
					return false;
				}
			}



		
			/**
			 * Same field layout as Alarm, date at offset 0 and val at offset 1, but registered
			 * under the name Msm.
			 */
			public static class Msm  extends  ExchangeStructure3
			{
			
				private int nInitialSimpleDefinition;
	
				
				protected Msm( String strName, 
												boolean bRepeatable, 
												boolean bMandatory )
		        {
					super(strName,bRepeatable,bMandatory);
		            ExchangeVariable[] simpleDefinitions = { 
			            	new ExchangeVariable_DateTime("date", 	"Fecha de la medici\u00f3n."), 	
		            	new ExchangeVariable_Double("val", 	"Valor de la medici\u00f3n.") 	
										};
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}
									
				public Msm()
				{
					this("Msm", true, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}


	  			public  Date  getDate()
					  throws InvalidRequest
				{
					return (Date) readFieldValue( simpleDefinitions
												[nInitialSimpleDefinition+0] , false );
				}
				
				
				public  boolean existsDate()
				{
					try
					{
						return (Date) readFieldValue( simpleDefinitions
								[nInitialSimpleDefinition+0] , false ) != null;
					}
					
					catch(InvalidRequest e)
					{
						return false;
					}
				}
	
	
	
			
				public  Double  getVal()
					  throws InvalidRequest
				{
					return (Double) readFieldValue( simpleDefinitions
												[nInitialSimpleDefinition+1] , false );
				}
				
				
				public  boolean existsVal()
				{
					try
					{
						return (Double) readFieldValue( simpleDefinitions
								[nInitialSimpleDefinition+1] , false ) != null;
					}
					
					catch(InvalidRequest e)
					{
						return false;
					}
				}
	
	
	
			}

				
				

		}
				
				

	}
		
}
