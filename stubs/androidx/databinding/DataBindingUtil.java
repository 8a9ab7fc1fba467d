// Stand-in for the androidx data binding runtime (not served): inflates/binds data binding
// layouts through the generated mappers (androidx.databinding.DataBinderMapperImpl when the app
// has one, and the mappers it depends on).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
  private static List<DataBinderMapper> sMappers;

  private DataBindingUtil() {
  }

  private static synchronized List<DataBinderMapper> mappers() {
    if (sMappers == null) {
      List<DataBinderMapper> list = new ArrayList<>();
      try {
        Class<?> impl = Class.forName("androidx.databinding.DataBinderMapperImpl");
        addMapper(list, (DataBinderMapper) impl.getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException ignored) {
        // no data binding layouts in this app
      }
      sMappers = list;
    }
    return sMappers;
  }

  private static void addMapper(List<DataBinderMapper> list, DataBinderMapper mapper) {
    for (DataBinderMapper m : list) {
      if (m.getClass() == mapper.getClass()) {
        return;
      }
    }
    list.add(mapper);
    for (DataBinderMapper dep : mapper.collectDependencies()) {
      addMapper(list, dep);
    }
  }

  private static ViewDataBinding bind(View root, int layoutId) {
    for (DataBinderMapper m : mappers()) {
      ViewDataBinding binding = m.getDataBinder(null, root, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
      @LayoutRes int layoutId, @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(layoutId, parent, false);
    T binding = (T) bind(view, layoutId);
    if (attachToParent && parent != null) {
      parent.addView(view);
    }
    return binding;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public static <T extends ViewDataBinding> T bind(@NonNull View root) {
    Object tag = root.getTag();
    if (!(tag instanceof String)) {
      throw new IllegalArgumentException("View is not a binding layout");
    }
    for (DataBinderMapper m : mappers()) {
      int layoutId = m.getLayoutId((String) tag);
      if (layoutId != 0) {
        return (T) bind(root, layoutId);
      }
    }
    throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
  }

  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity,
      @LayoutRes int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    if (content.getChildCount() == 0) {
      return null;
    }
    // Only the last child of the content view is bound, unlike the data binding library, which
    // binds every child added by setContentView as an array when there is more than one.
    return (T) bind(content.getChildAt(content.getChildCount() - 1), layoutId);
  }
}
