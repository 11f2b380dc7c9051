// Replacement for PlaceHolderView's ExpandablePlaceHolderView: a scrolling list of annotated items.
// addView(item) inflates the item's @Layout, binds its @View and @Toggle fields, sets its
// @ParentPosition and @ChildPosition and calls its @Resolve method. The items added after a
// @Parent are its children, hidden until it expands; a tap on its @Toggle view expands or
// collapses it and calls its @Expand or @Collapse method. A @SingleTop parent closes the other
// open parent when it expands.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;
import com.mindorks.placeholderview.annotations.expand.SingleTop;
import com.mindorks.placeholderview.annotations.expand.Toggle;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ExpandablePlaceHolderView extends ScrollView {

    private final LinearLayout list;
    private final List<Section> sections = new ArrayList<>();

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        super.addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Returns nothing, unlike the library's addView, which returns the view so that calls can be
     * chained.
     */
    public void addView(Object item) {
        Class<?> type = item.getClass();
        android.view.View view = LayoutInflater.from(getContext())
                .inflate(type.getAnnotation(Layout.class).value(), list, false);
        list.addView(view);
        if (type.isAnnotationPresent(Parent.class)) {
            final Section section = new Section(item);
            sections.add(section);
            bind(item, view, sections.size() - 1, -1);
            for (Field field : type.getDeclaredFields()) {
                Toggle toggle = field.getAnnotation(Toggle.class);
                if (toggle != null) {
                    view.findViewById(toggle.value()).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            toggle(section);
                        }
                    });
                }
            }
        } else {
            Section parent = sections.get(sections.size() - 1);
            view.setVisibility(GONE);
            parent.children.add(view);
            bind(item, view, sections.size() - 1, parent.children.size() - 1);
        }
    }

    private void toggle(Section section) {
        if (section.expanded) {
            setExpanded(section, false);
            return;
        }
        if (section.item.getClass().isAnnotationPresent(SingleTop.class)) {
            for (Section other : sections) {
                if (other.expanded) {
                    setExpanded(other, false);
                }
            }
        }
        setExpanded(section, true);
    }

    private void setExpanded(Section section, boolean expanded) {
        section.expanded = expanded;
        for (android.view.View child : section.children) {
            child.setVisibility(expanded ? VISIBLE : GONE);
        }
        call(section.item, expanded ? Expand.class : Collapse.class);
    }

    private static void bind(Object item, android.view.View view, int parentPosition, int childPosition) {
        try {
            for (Field field : item.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                if (field.isAnnotationPresent(View.class)) {
                    field.set(item, view.findViewById(field.getAnnotation(View.class).value()));
                } else if (field.isAnnotationPresent(Toggle.class)) {
                    field.set(item, view.findViewById(field.getAnnotation(Toggle.class).value()));
                } else if (field.isAnnotationPresent(ParentPosition.class)) {
                    field.setInt(item, parentPosition);
                } else if (field.isAnnotationPresent(ChildPosition.class)) {
                    field.setInt(item, childPosition);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        call(item, Resolve.class);
    }

    private static void call(Object item, Class<? extends Annotation> annotation) {
        try {
            for (Method method : item.getClass().getDeclaredMethods()) {
                if (method.isAnnotationPresent(annotation)) {
                    method.setAccessible(true);
                    method.invoke(item);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class Section {
        final Object item;
        final List<android.view.View> children = new ArrayList<>();
        boolean expanded;

        Section(Object item) {
            this.item = item;
        }
    }
}
