/*
 * Gson type token for ArrayList<TypeEntity>, which TypeGridFragment passes to AppUtils.parseList
 * for category data.
 */
package com.lin.fragment;

import com.google.gson.reflect.TypeToken;
import com.lin.entity.TypeEntity;

import java.util.ArrayList;

final class TypeListToken extends TypeToken<ArrayList<TypeEntity>>{
}
