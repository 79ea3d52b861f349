/*
 * After detaching, sets the private mChildFragmentManager field of the support Fragment class to
 * null through reflection. onCreate and onStart only call super. If the field is missing or cannot
 * be accessed, onDetach rethrows the failure as a RuntimeException.
 */
package app.ui.web.lifecycle;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.lang.reflect.Field;

public class NoChildManagerFragment
  extends Fragment
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public void onDetach()
  {
    super.onDetach();
    // resets the child fragment manager through reflection
    try
    {
      Field childManagerField = Fragment.class.getDeclaredField("mChildFragmentManager");
      childManagerField.setAccessible(true);
      childManagerField.set(this, null);
    }
    catch (NoSuchFieldException | IllegalAccessException e)
    {
      throw new RuntimeException(e);
    }
  }
  
  @Override
  public void onStart()
  {
    super.onStart();
  }
}
