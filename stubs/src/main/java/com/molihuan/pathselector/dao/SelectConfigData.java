// Stand-in for com.molihuan.pathselector.dao.SelectConfigData (the path selector's settings): only the members this project uses.
package com.molihuan.pathselector.dao;

public class SelectConfigData {
}
