package com.cydenex.ocen.combustibles.persistence.delivery;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbEntregas {

  /**
  * Returns all the records in vector when used at the select action
  * @param _connection is the database connection where the action is required
  * @param _where represent the criteria required for the select action
  * @param _sort represent the fields required for sort the select performed
  * @return <code>Vector</code> with all the data find in the database
  * @see Vector
  */
  public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
    String query="SELECT * FROM CENCMB_ENTREGAS ";
    if(_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
    if(_sort!=null&&_sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Vector myCencmbEntregases=new Vector();
    while(ls_rs.next()) {
      CencmbEntregas myCencmbEntregas=new CencmbEntregas();
      myCencmbEntregas.loadResultSet(ls_rs);
      myCencmbEntregases.addElement(myCencmbEntregas);
    }//fin while()
    ls_rs.close();
    myStatement.close();
    return myCencmbEntregases;
  }

  /**
  * Returns <code>ISQLIterator</code> when used at the select action
  * @param _connection is the database connection where the action is required
  * @param _where represent the criteria required for the select action
  * @param _sort represent the fields required for sort the select performed
  * @return <code>ISQLIterator</code> iterator in the database object
  * @see isf.persistence.ISQLIterator
  */
  public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
    String query="SELECT * FROM CENCMB_ENTREGAS ";
    if(_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
    if(_sort!=null&&_sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCencmbEntregases=new SQLIterator(ls_rs);
    return itCencmbEntregases;
  }

  /**
  * Returns the number of records contained in the database
  * @param _where represent the criteria required for the select action
  * @param _connection is the database connection where the action is required
  * @return <code>long</code> Amount of records contained in the database
  */
  public static long countByCriteria(Connection _connection,String _where) throws SQLException {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ENTREGAS ";
    if(_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
  * Returns the sum of a column over the records matching the criteria.
  * @param _connection is the database connection where the action is required
  * @param _where represent the criteria required for the select action
  * @param _columnName represent the field from which the sum is being performed.
  * @return <code>double</code> with the result of the evaluated sum.
  */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_ENTREGAS ";
    if(_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
  * Returns an associated function to a field provided
  * @param _connection is the database connection where the action is required
  * @param _where represent the criteria required for the select action
  * @param _function represent the name of the function that must be evaluated
  * @param _columnName represent the field from which the function is evaluated.
  * @return <code>Object</code> with the result of the evaluated function.
     * @throws java.sql.SQLException
  * @see java.math.BigDecimal
  * @see java.sql.Timestamp
  */
  private static Object functionByCriteria(Connection _connection,String _where,
                                               String _columnName,String _function) throws SQLException {
    String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_ENTREGAS ";
    if(_where!=null&&_where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result=null;
    if(ls_rs.next()) {
      obj_result=ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal)
          obj_result=new Double(((BigDecimal)obj_result).doubleValue());
      else if(obj_result instanceof Timestamp)
          obj_result=new Date(((Timestamp)obj_result).getTime());
    }//fin de if()
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
  * Returns a Max function to a field provided
  * @param _connection is the database connection where the action is required
  * @param _where represent the criteria required for the select action
  * @param _columnName represent the field from which the Max function is evaluated.
     * @throws java.sql.SQLException
  * @return <code>Object</code> with the result of the evaluated function.
  * @see java.math.BigDecimal
  * @see java.sql.Timestamp
  */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  /**
  * Returns a minimun function to a field provided
  * @param _connection is the database connection where the action is required
  * @param _where represent the criteria required for the select action
  * @param _columnName represent the field from which the Min function is evaluated.
     * @throws java.sql.SQLException
  * @return <code>Object</code> with the result of the evaluated function.
  * @see java.math.BigDecimal
  * @see java.sql.Timestamp
  */
  public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }


  /**
  * Generates a new ID and update it in the internal field
  * @param _connection is the database connection where the action is required
     * @throws java.sql.SQLException
  */
  public void newId(Connection _connection) throws SQLException {
      setNEntregas(SequenceGeneratorManager.getInstance().getDefaultGenerator()
		   .getSequence("CENCMB_SEQ_ENTREGAS",this.getClass().getName(),_connection));
  }

  /**
  * Generates a new ID and update it in the internal field
     * @throws java.sql.SQLException
  */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn=refPool.getConnection();
      newId(conn);
    }finally {
      if(conn != null)
        refPool.freeConnection(conn);
    }
  }

    /**
  * Protected static that will help to run a result set at the database
  * @see isf.persistence.ISQLIterator
  */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

  /**
  * Constructor, defines the result set that will be managed.
  */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs=_rs;
      ne=rs.next();
    }

  /**
  * Returns true if there is more data available in the database
  * @return <code>boolean</code>
     * @throws java.sql.SQLException
  * @see isf.persistence.ISQLIterator#hasNext()
  */
    @Override
    public boolean hasNext() throws SQLException {
      return ne;
    }

  /**
  * Returns the data from the database. It also provokes that the object of this
  * class advances one position.
  * @see isf.persistence.ISQLIterator#next()
  */
    @Override
    public Object next() throws SQLException {
      if(hasNext()) {
        CencmbEntregas  myCencmbEntregas=new CencmbEntregas();
        myCencmbEntregas.loadResultSet(rs);
        ne=rs.next();
        return myCencmbEntregas;
      } else throw new NoSuchElementException();
    }

  /**
  * Closes the result set and its statement, freeing the resources.
     * @throws java.sql.SQLException
  * @see isf.persistence.ISQLIterator#close()
  */
    @Override
    public void close() throws SQLException {
      rs.close();
      rs.getStatement().close();
    }

  }//end SQLIterator class


}
