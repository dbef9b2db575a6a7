/*
 * Gives Hilt a SavedFilesAdapter for injection in activities, built from the application context
 * rather than the activity.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.di

import android.content.Context

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.adapters.SavedFilesAdapter

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(ActivityComponent::class)
object ActivityModule {
    /**
     * There is no scope annotation, so each injection point gets a new adapter.
     */
    @Provides
    fun provideAdapterInstance(@ApplicationContext context: Context): SavedFilesAdapter {
        return SavedFilesAdapter(context)
    }
}
